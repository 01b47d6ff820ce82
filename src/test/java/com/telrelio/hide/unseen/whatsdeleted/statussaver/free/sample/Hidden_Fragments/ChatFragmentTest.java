/*
 * Drives HomeActivity's chat list (the lv_converssation ListView) with rows that
 * NotificationService stored. It checks the list's order, unread badge and extra row, its live
 * reload on new posts, opening a chat in SearchSmsActivity, and deleting one chat or all chats.
 * Posts made before openHome give the list its starting rows; posts made after it check that open
 * screens reload. row and rowView read the adapter's item and a row view at a position, and answer
 * presses a button on the most recent AlertDialog and then calls idle before the test asserts.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments;

import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.host;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.idle;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.message;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.HomeActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.SearchSmsActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis.NotificationService;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.mainDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    Application app;
    NotificationService service;
    HomeActivity home;
    ListView chats;

    @Before
    public void setUp() {
        app = host();
        service = Robolectric.setupService(NotificationService.class);
    }

    private void openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        chats = (ListView) home.findViewById(R.id.lv_converssation);
    }

    private smsModel row(int position) {
        return (smsModel) chats.getAdapter().getItem(position);
    }

    private View rowView(int position) {
        // Asks the adapter for a row with no view to reuse.
        return chats.getAdapter().getView(position, null, chats);
    }

    private void answer(int button) {
        // Takes the dialog shown most recently, so it must be called right after the action that
        // opens a dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void chatListShowsNewestFirstWithBadgeAndAdRowAndReloadsOnMsg() {
        post(service, "com.whatsapp", message("Ann", "hello"), "2026 12 17, 10:00:00");
        post(service, "com.whatsapp", message("Ann", "This message was deleted"), "2026 12 17, 10:05:00");
        post(service, "com.whatsapp", message("Bob", "hi"), "2026 12 17, 09:00:00");
        post(service, "com.whatsapp", message("Cat", "hey"), "2026 12 17, 08:00:00");
        post(service, "com.whatsapp", message("Dan", "yo"), "2026 12 16, 08:00:00");
        openHome();

        // Four senders give five rows: the list holds one row more than there are chats.
        assertEquals(5, chats.getAdapter().getCount());
        // Ann is first because her latest post time is the newest; Dan, though posted last, ends
        // in the last row because his time is the oldest.
        assertEquals("Ann", row(0).getSending_number());
        assertEquals("Bob", row(1).getSending_number());
        View ann = rowView(0);
        assertEquals(View.VISIBLE, ann.findViewById(R.id.tvNotReaded).getVisibility());
        // The badge shows Ann's unread count, 2, from her two posts.
        assertEquals("2", ((TextView) ann.findViewById(R.id.tvNotReaded)).getText().toString());
        // Position 3 is view type 0, and its rel_ad container is gone.
        assertEquals(0, chats.getAdapter().getItemViewType(3));
        assertEquals(View.GONE, rowView(3).findViewById(R.id.rel_ad).getVisibility());
        assertEquals("Dan", row(4).getSending_number());

        // Posted while home is open; after idle, the same list shows Eve first and one more row,
        // with no new activity built.
        post(service, "com.whatsapp", message("Eve", "new"), "2026 12 17, 11:00:00");
        idle();
        assertEquals("Eve", row(0).getSending_number());
        assertEquals(6, chats.getAdapter().getCount());
    }

    @Test
    public void anEmptyListWaitsForMessages() {
        openHome();
        // With no stored chats, the list area shows the waiting text.
        assertEquals("Waiting For New Message...", ((TextView) home.findViewById(R.id.txt_waiting)).getText().toString());
    }

    @Test
    public void tappingAChatOpensItsMessagesAndMarksItRead() {
        post(service, "com.whatsapp", message("Ann", "first"), "2026 12 17, 10:00:00");
        post(service, "com.whatsapp", message("Ann", "second"), "2026 12 17, 10:01:00");
        post(service, "com.whatsapp", message("Bob", "other"), "2026 12 17, 09:00:00");
        openHome();
        // Row 0 is Ann, whose latest post is newer than Bob's.
        chats.performItemClick(rowView(0), 0, 0);
        idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchSmsActivity.class.getName(), opened.getComponent().getClassName());
        // Home finishes itself when it opens a chat.
        assertTrue(home.isFinishing());

        // Built with the intent home started, and expected to show Ann's chat under her name.
        SearchSmsActivity chat = Robolectric.buildActivity(SearchSmsActivity.class, opened).setup().get();
        idle();
        assertEquals("Ann", chat.getTitle().toString());
        ListView messages = (ListView) chat.findViewById(R.id.lv_chating);
        // Ann's two messages come oldest first, so "second" is at index 1.
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("second", ((smsModel) messages.getAdapter().getItem(1)).getSending_text());
        // Opening the chat marked it read: home's first row now reports a count of "0".
        assertEquals("0", row(0).getNewIsRead());

        post(service, "com.whatsapp", message("Ann", "third"), "2026 12 17, 10:02:00");
        idle();
        // A post for the open chat grows the chat screen's list without rebuilding the screen.
        assertEquals(3, messages.getAdapter().getCount());
    }

    @Test
    public void longPressYesDeletesTheChatAndItsMessagesAndNoKeepsIt() {
        post(service, "com.whatsapp", message("Ann", "first"), "2026 12 17, 10:00:00");
        post(service, "com.whatsapp", message("Bob", "other"), "2026 12 17, 09:00:00");
        openHome();

        // The listener is called directly for row 0, Ann, and must open the confirmation dialog
        // that answer then presses.
        chats.getOnItemLongClickListener().onItemLongClick(chats, rowView(0), 0, 0);
        // No keeps both chats.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, chats.getAdapter().getCount());

        chats.getOnItemLongClickListener().onItemLongClick(chats, rowView(0), 0, 0);
        // Yes removes Ann's chat row and her messages, and only hers: Bob's row and his message
        // remain.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("AdpMainConversation Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, chats.getAdapter().getCount());
        assertEquals("Bob", row(0).getSending_number());
        assertTrue(new mainDataBase(app).get_SendingSmsData("", "Ann").isEmpty());
        assertEquals(1, new mainDataBase(app).get_SendingSmsData("", "Bob").size());
    }

    @Test
    public void aMessageArrivingDuringADeleteDoesNotMoveTheDeleteToAnotherChat() {
        post(service, "com.whatsapp", message("Ann", "first"), "2026 12 17, 10:00:00");
        post(service, "com.whatsapp", message("Bob", "other"), "2026 12 17, 09:00:00");
        openHome();

        // AsyncTask work is queued in this list instead of running, so the delete chosen below
        // stays pending until the test runs it.
        List<Runnable> deletes = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(deletes::add);
        chats.getOnItemLongClickListener().onItemLongClick(chats, rowView(0), 0, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        // While the delete is pending, Eve's newer post arrives, so after a reload, position 0,
        // where Ann was, holds Eve, with Ann and Bob below.
        post(service, "com.whatsapp", message("Eve", "new"), "2026 12 17, 11:00:00");
        // sendBroadcastSync delivers to receivers at once on this thread, so the reload is done
        // before the delete runs, whenever the service's own broadcast arrives.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("Msg"));
        // The held delete must still remove Ann, the chat that was long-pressed, and not Eve, who
        // now sits at that position.
        deletes.get(0).run();
        idle();
        assertEquals(2, chats.getAdapter().getCount());
        assertEquals("Eve", row(0).getSending_number());
        assertEquals("Bob", row(1).getSending_number());
    }

    @Test
    public void deleteAllRemovesTheDatabaseAndThenSaysAllAreCleared() {
        post(service, "com.whatsapp", message("Ann", "first"), "2026 12 17, 10:00:00");
        openHome();

        // Delete-all from the menu opens a dialog; yes empties the list and the chat table and
        // brings back the waiting text.
        shadowOf(home).clickMenuItem(R.id.action_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, chats.getAdapter().getCount());
        assertEquals("Waiting For New Message...", ((TextView) home.findViewById(R.id.txt_waiting)).getText().toString());
        assertTrue(new mainDataBase(app).get_NewSmsData().isEmpty());

        // A second delete-all on an empty table shows the already-cleared toast, and the test
        // presses no dialog button.
        shadowOf(home).clickMenuItem(R.id.action_delete);
        assertEquals(" Already All AdpMainConversation Cleared ", ShadowToast.getTextOfLatestToast());

        // After a full clear, a new chat can still be stored and then deleted on its own.
        post(service, "com.whatsapp", message("Bob", "other"), "2026 12 17, 11:00:00");
        idle();
        chats.getOnItemLongClickListener().onItemLongClick(chats, rowView(0), 0, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("AdpMainConversation Deleted", ShadowToast.getTextOfLatestToast());
    }
}
