/*
 * Tests SearchSmsActivity's reply button and its info panel. setUp stores a notification title
 * through HiddenShardPref and registers a launchable com.whatsapp activity on the shadow package
 * manager. The reply test walks the tick-box dialog: cancel stores nothing, and a ticked OK stores
 * reply option 1 and launches the package. Later taps then go straight to the package without the
 * dialog. The panel test opens the activity twice to show that hiding the panel is remembered.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden;

import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.host;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.HiddenShardPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SearchSmsActivityTest {

    Application app;
    HiddenShardPref pref;

    @Before
    public void setUp() {
        app = host();
        pref = new HiddenShardPref(app);
        pref.setNoti_title("Ann");
        // A MAIN/LAUNCHER filter on a registered activity lets a launch-intent lookup for
        // com.whatsapp resolve to it.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        packages.addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(whatsApp, launcher);
    }

    private SearchSmsActivity open() {
        SearchSmsActivity activity = Robolectric.buildActivity(SearchSmsActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Drawable resource id of the dialog's tick box, which tells ticked from unticked.
     */
    private static int box(Dialog dialog) {
        return shadowOf(dialog.findViewById(R.id.btn_charge2).getBackground()).getCreatedFromResId();
    }

    @Test
    public void replyAsksWithATickBoxCancelStoresNothingAndATickedOkOpensWhatsAppDirectlyLater() {
        SearchSmsActivity activity = open();
        activity.findViewById(R.id.btn_SendSms).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.ic_check_box_outline_blank_black_24dp, box(dialog));
        // Tapping the row toggles the box from blank to ticked.
        dialog.findViewById(R.id.rel_charge2).performClick();
        assertEquals(R.drawable.ic_check_box_black_24dp, box(dialog));
        // Cancel, even with the box ticked, leaves reply option 0 and starts nothing.
        dialog.findViewById(R.id.btn_charg_cancel).performClick();
        assertEquals(0, pref.getReply_option());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btn_SendSms).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rel_charge2).performClick();
        // OK with the box ticked stores option 1 and launches the package at once.
        dialog.findViewById(R.id.btn_charg_ok).performClick();
        assertEquals(1, pref.getReply_option());
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        activity.findViewById(R.id.btn_SendSms).performClick();
        // The latest dialog is still the earlier one, so the third tap opened no new dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theInfoPanelsButtonHidesItForGood() {
        SearchSmsActivity activity = open();
        View panel = activity.findViewById(R.id.rel_media_info);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((ViewGroup) panel).getChildAt(0).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // A second, freshly built activity also hides the panel, so the choice outlives one
        // instance.
        assertEquals(View.GONE, open().findViewById(R.id.rel_media_info).getVisibility());
    }
}
