/*
 * Tests SendSms, the row adapter behind SearchSmsActivity's lv_chating list. The first test posts
 * three message notifications to NotificationService, one minute apart, so they are stored. It
 * then opens the chat and checks each media bubble against files whose modification times fall in
 * or outside the message's minute. A photo with a match opens the file, a video without one opens
 * the gallery's video tab, and a voice note plays and stops. The second test builds the adapter
 * from two hand-made models to check row types and time formatting.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Adapters;

import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.file;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.host;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.idle;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.message;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.GalleryActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.SearchSmsActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis.NotificationService;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.HiddenShardPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import top.oply.opuslib.OpusPlayer;

@RunWith(RobolectricTestRunner.class)
public class SendSmsTest {

    Application app;
    SearchSmsActivity chat;
    ListView messages;

    @Before
    public void setUp() {
        // The title and sms name are both "Ann", the sender used in the posted notifications, so
        // the opened chat is expected to list them.
        app = host();
        HiddenShardPref pref = new HiddenShardPref(app);
        pref.setNoti_title("Ann");
        pref.setSms_name("Ann");
    }

    /**
     * Builds the activity and idles so the message list is filled before it is read.
     */
    private void openChat() {
        chat = Robolectric.buildActivity(SearchSmsActivity.class).setup().get();
        idle();
        messages = (ListView) chat.findViewById(R.id.lv_chating);
    }

    private View row(int position) {
        return messages.getAdapter().getView(position, null, messages);
    }

    /**
     * Clicks a row's bubble and returns the intent that click started, or null if there was none.
     */
    private Intent tap(int position) {
        row(position).findViewById(R.id.chat_company_reply_text).performClick();
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void mediaBubblesShowTheFileOfTheirMinuteOpenItOrTheGalleryAndPlayVoice() throws Exception {
        // setupService creates the listener so that post() can call onNotificationPosted on it.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // The first image is in the photo message's minute and the second is three minutes later;
        // the video is an hour before its message, and the voice note is ten seconds after its
        // message.
        File photo = file("WhatsApp/Media/WhatsApp Images/IMG-1.jpg", "2026 12 17, 10:00:40");
        file("WhatsApp/Media/WhatsApp Images/IMG-2.jpg", "2026 12 17, 10:03:00");
        file("WhatsApp/Media/WhatsApp Video/VID-1.mp4", "2026 12 17, 09:00:00");
        File voice = file("WhatsApp/Media/WhatsApp Voice Notes/202651/PTT-1.opus", "2026 12 17, 10:02:10");
        // The posting order of photo, video, voice fixes rows 0, 1 and 2.
        post(service, "com.whatsapp", message("Ann", "\uD83D\uDCF7 Photo"), "2026 12 17, 10:00:05");
        post(service, "com.whatsapp", message("Ann", "\uD83C\uDFA5 Video"), "2026 12 17, 10:01:00");
        post(service, "com.whatsapp", message("Ann", "\uD83C\uDFA4 Voice"), "2026 12 17, 10:02:00");
        openChat();

        View photoRow = row(0);
        // A media row shows the image view and hides the text bubble.
        assertEquals(View.VISIBLE, photoRow.findViewById(R.id.iv_format).getVisibility());
        assertEquals(View.GONE, photoRow.findViewById(R.id.rel_chat_text).getVisibility());
        Intent viewer = tap(0);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.fromFile(photo), viewer.getData());
        assertEquals("image/*", viewer.getType());

        // The video message has no file from its minute, so the tap opens GalleryActivity with
        // tab_pos set to 1.
        Intent gallery = tap(1);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, GalleryActivity.tab_pos);

        // Media info is registered before the tap that plays the note.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        View voiceRow = row(2);
        voiceRow.findViewById(R.id.chat_company_reply_text).performClick();
        assertTrue(OpusPlayer.getInstance().isWorking());
        assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, shadowOf(voiceRow.findViewById(R.id.iv_voice).getBackground()).getCreatedFromResId());
        // A second tap on the same bubble stops playback.
        voiceRow.findViewById(R.id.chat_company_reply_text).performClick();
        assertFalse(OpusPlayer.getInstance().isWorking());
    }

    @Test
    public void incomingAndOutgoingRowsShowDateAndHoursAndMinutes() {
        // The incoming row uses the listener's year-first format. The outgoing row uses a
        // day-first time plus a separate date.
        smsModel incoming = new smsModel();
        incoming.setSending_inout("i");
        incoming.setSending_text("hello there");
        incoming.setSending_time("2026 12 17, 14:05:22");
        smsModel outgoing = new smsModel();
        outgoing.setSending_inout("o");
        outgoing.setSending_text("reply");
        outgoing.setSending_time("17 12 2026, 12:07:00");
        outgoing.setSending_date("17 12 2026");
        ArrayList<smsModel> rows = new ArrayList<>();
        rows.add(incoming);
        rows.add(outgoing);
        SendSms adapter = new SendSms(app, rows);
        ListView parent = new ListView(app);

        // An "i" row is view type 1 and an "o" row is type 0.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        View in = adapter.getView(0, null, parent);
        View out = adapter.getView(1, null, parent);
        assertEquals(View.VISIBLE, in.findViewById(R.id.rel_chat_text).getVisibility());
        // The incoming row's date label is built from its time string and reordered to day, month,
        // year.
        assertEquals("17 12 2026", text(in, R.id.tv_date));
        // Default 12-hour formatting shows 14:05 as "2:05 PM".
        assertEquals("2:05 PM", text(in, R.id.tv_smsTime));
        assertEquals("12:07 PM", text(out, R.id.tv_smsTime));
        assertEquals("reply", text(out, R.id.tv_smsText));

        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // With the 24-hour setting the same time shows as " 14:05".
        assertEquals(" 14:05", text(adapter.getView(0, null, parent), R.id.tv_smsTime));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
