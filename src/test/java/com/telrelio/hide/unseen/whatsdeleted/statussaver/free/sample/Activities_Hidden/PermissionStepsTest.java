/*
 * Tests the two permission screens in order. otherPermsissionacti asks for storage and then
 * contacts before handing off to permsissionActivitynoti. That screen opens notification listener
 * settings and moves on to HomeActivity once the listener is enabled. Results are fed by calling
 * onRequestPermissionsResult directly. Grants are also made on the shadow application first, so
 * the granted state and the result array agree. Each screen is expected to finish itself after
 * starting the next one.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.host;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.provider.Settings;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionStepsTest {

    /**
     * Class name of the next activity the given activity started.
     */
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void storageThenContactsThenTheNotificationAccessScreen() {
        // No host() call here, so storage and contacts begin ungranted and the screen must wait
        // for its button.
        Application app = RuntimeEnvironment.getApplication();
        otherPermsissionacti activity = Robolectric.buildActivity(otherPermsissionacti.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btn_givePermission).performClick();
        String[] storage = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Request code 1 is the storage step; a double denial only shows the toast and stays on
        // this step.
        activity.onRequestPermissionsResult(1, storage, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals("permission is needed.", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(storage);
        activity.onRequestPermissionsResult(1, storage, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        // With storage granted, the label moves on to the contacts step.
        assertTrue(((TextView) activity.findViewById(R.id.tv_permission)).getText().toString().contains("Contact permission"));

        activity.findViewById(R.id.btn_givePermission).performClick();
        String[] contacts = {READ_CONTACTS};
        assertArrayEquals(contacts, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(contacts);
        // Request code 4 is the contacts step; granting it hands off to the notification-access
        // screen.
        activity.onRequestPermissionsResult(4, contacts, new int[]{PERMISSION_GRANTED});
        assertEquals(permsissionActivitynoti.class.getName(), nextScreen(activity));
        // The screen finishes after the hand-off, so it is gone from the back stack.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothAlreadyGrantedSkipsStraightOn() {
        // host() has already granted all three permissions, so the screen forwards during setup
        // without any click.
        host();
        otherPermsissionacti activity = Robolectric.buildActivity(otherPermsissionacti.class).setup().get();
        assertEquals(permsissionActivitynoti.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationAccessOpensTheSettingsAndIsCheckedAgainOnReturn() {
        Application app = host();
        ActivityController<permsissionActivitynoti> controller = Robolectric.buildActivity(permsissionActivitynoti.class).setup();
        permsissionActivitynoti activity = controller.get();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_givePermission).performClick();
        // The button is expected to open the system notification-listener settings by action
        // string.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Turning on listener access is simulated by writing the service's flattened component
        // name into the secure setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        // A pause and resume stands in for coming back from settings; the recheck on resume should
        // now start HomeActivity.
        controller.pause().resume();
        assertEquals(HomeActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }
}
