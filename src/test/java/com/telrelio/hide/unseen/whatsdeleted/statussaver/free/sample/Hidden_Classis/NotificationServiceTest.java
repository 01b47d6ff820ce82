/*
 * Posts notifications to a Robolectric-built NotificationService, then reads back what it stored
 * through mainDataBase. Each sender posting from the chat-app package gets one chat row with its
 * latest text, its running message count and its latest post time, plus one message row per post.
 * Posts from another package, group summaries and posts without text leave no chat row. chats()
 * turns the chat table into a map keyed by sender, so assertions can look rows up by name.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis;

import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.host;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.idle;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.message;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.mainDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    Application app;
    NotificationService service;

    @Before
    public void setUp() {
        app = host();
        service = Robolectric.setupService(NotificationService.class);
    }

    /**
     * Keyed by getSending_number, so if two rows shared a sender, the later one would replace the
     * earlier one in the map.
     */
    private Map<String, smsModel> chats() {
        Map<String, smsModel> chats = new HashMap<>();
        for (smsModel chat : new mainDataBase(app).get_NewSmsData()) {
            chats.put(chat.getSending_number(), chat);
        }
        return chats;
    }

    @Test
    public void whatsAppMessagesMakeOneChatPerSenderWithUnreadCountAndBroadcast() {
        // A one-element array lets the anonymous receiver change the count, since a captured local
        // must be effectively final.
        final int[] broadcasts = {0};
        // Registered before the first post so that every "Msg" broadcast the service sends during
        // the test is counted.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("Msg"));

        post(service, "com.whatsapp", message("Ann", "hello"), "2026 12 17, 10:00:05");
        // Ann's second post has the later time, so her chat row must end up with this post's text
        // and time.
        post(service, "com.whatsapp", message("Ann", "This message was deleted"), "2026 12 17, 10:02:09");
        post(service, "com.whatsapp", message("Bob", "hi"), "2026 12 17, 09:00:00");
        // Posted from a package other than the chat-app one; the size check below expects it to
        // add no chat.
        post(service, "com.android.mms", message("Eve", "not stored"), "2026 12 17, 11:00:00");
        idle();

        Map<String, smsModel> chats = chats();
        assertEquals(2, chats.size());
        assertEquals("This message was deleted", chats.get("Ann").getSending_text());
        // The count comes back as a string: Ann's two posts give "2" and Bob's one post gives "1".
        assertEquals("2", chats.get("Ann").getNewIsRead());
        assertEquals("2026 12 17, 10:02:09", chats.get("Ann").getSending_time());
        assertEquals("1", chats.get("Bob").getNewIsRead());

        // An empty number with the name "Ann" matches her messages by name, and they come back in
        // posting order.
        ArrayList<smsModel> annMessages = new mainDataBase(app).get_SendingSmsData("", "Ann");
        assertEquals(2, annMessages.size());
        assertEquals("hello", annMessages.get(0).getSending_text());
        assertEquals("i", annMessages.get(0).getSending_inout());
        // The date column holds the first post's year, month and day reordered as day, month,
        // year.
        assertEquals("17 12 2026", annMessages.get(0).getSending_date());
        // Three broadcasts, one for each of the three stored posts; the other-package post adds
        // none.
        assertEquals(3, broadcasts[0]);
    }

    @Test
    public void groupSummariesAndNotificationsWithoutTextAreSkipped() {
        post(service, "com.whatsapp", message("WhatsApp", "2 new messages").setGroup("g").setGroupSummary(true), "2026 12 17, 10:00:00");
        post(service, "com.whatsapp", message("Ann", null), "2026 12 17, 10:00:00");
        assertTrue(chats().isEmpty());
    }

    @Test
    public void theSendersPictureIsStoredAndReplacedByANewOne() {
        post(service, "com.whatsapp", message("Ann", "no picture"), "2026 12 17, 10:00:00");
        // The first post has no large icon, so the photo stays null; the second post's 4x4 bitmap
        // then fills it.
        assertNull(chats().get("Ann").getSending_photo());
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        post(service, "com.whatsapp", message("Ann", "with picture").setLargeIcon(picture), "2026 12 17, 10:01:00");
        assertNotNull(chats().get("Ann").getSending_photo());
    }
}
