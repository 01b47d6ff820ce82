/*
 * Calls mainDataBase directly on an opened database and checks the rows it returns, together with
 * the unread count it copies into HiddenShardPref. The chat table holds one row per sender with
 * text, count, time, direction and photo. The message table holds single messages found by number
 * or by name. chat() expects exactly one chat row, so the tests that use it add one sender or
 * delete down to one.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class mainDataBaseTest {

    mainDataBase db;
    HiddenShardPref pref;

    @Before
    public void setUp() {
        db = new mainDataBase(RuntimeEnvironment.getApplication()).open();
        pref = new HiddenShardPref(RuntimeEnvironment.getApplication());
    }

    private smsModel chat() {
        ArrayList<smsModel> chats = db.get_NewSmsData();
        assertEquals(1, chats.size());
        return chats.get(0);
    }

    @Test
    public void checkUserExistFindsTheChatAndCopiesItsUnreadCount() {
        assertFalse(db.checkUserExist("Ann"));
        // After a chat is added with count 3, checkUserExist returns true, and that call copies
        // the 3 into the preference.
        db.add_NewSms("hi", "Ann", 3, "2026 12 17, 10:00:00", "i", null);
        assertTrue(db.checkUserExist("Ann"));
        assertEquals(3, pref.getNew_Noti_status());
    }

    @Test
    public void updateKeepsThePhotoUnlessFirstUpdateBringsOne() {
        db.add_NewSms("one", "Ann", 1, "2026 12 17, 10:00:00", "i", new byte[]{1});
        // Given false, the update keeps the stored photo {1} even though it brings {2}; the text
        // and count still change.
        db.update_NewSms("two", "Ann", 2, "2026 12 17, 10:01:00", "i", new byte[]{2}, false);
        assertArrayEquals(new byte[]{1}, chat().getSending_photo());
        assertEquals("two", chat().getSending_text());
        assertEquals("2", chat().getNewIsRead());
        // Given true but no photo, the update keeps the stored photo.
        db.update_NewSms("three", "Ann", 3, "2026 12 17, 10:02:00", "i", null, true);
        assertArrayEquals(new byte[]{1}, chat().getSending_photo());
        // Only true together with a photo replaces it, here with {4}; the preference then holds
        // this update's count, 4.
        db.update_NewSms("four", "Ann", 4, "2026 12 17, 10:03:00", "i", new byte[]{4}, true);
        assertArrayEquals(new byte[]{4}, chat().getSending_photo());
        assertEquals(4, pref.getNew_Noti_status());
    }

    @Test
    public void markReadSetsTheCountToZero() {
        db.add_NewSms("hi", "Ann", 5, "2026 12 17, 10:00:00", "i", null);
        // Marking read stores the count 0, read back as "0", and also sets the preference to 0.
        db.Update_IsREadSms("Ann");
        assertEquals("0", chat().getNewIsRead());
        assertEquals(0, pref.getNew_Noti_status());
    }

    @Test
    public void messagesMatchByNumberOrNameAndDeleteById() {
        db.add_SendSms("a", "+441", "17 12 2026", "2026 12 17, 10:00:00", "i", "Ann");
        db.add_SendSms("b", "+442", "17 12 2026", "2026 12 17, 10:00:00", "i", "Bob");
        // A match on the number alone is enough, since the name "nobody" fits no row; the next
        // query finds Bob by name alone.
        assertEquals(1, db.get_SendingSmsData("+441", "nobody").size());
        ArrayList<smsModel> bob = db.get_SendingSmsData("nothing", "Bob");
        assertEquals("b", bob.get(0).getSending_text());
        // delete_mode takes the row id as a string and returns the number of rows removed, 1 here.
        assertEquals(1, db.delete_mode(String.valueOf(bob.get(0).getSending_id())));
        assertTrue(db.get_SendingSmsData("nothing", "Bob").isEmpty());
        assertEquals(1, db.get_SendingSmsData("+441", "Ann").size());
    }

    @Test
    public void deleteByNumberRemovesOnlyThatChat() {
        db.add_NewSms("hi", "Ann", 1, "2026 12 17, 10:00:00", "i", null);
        db.add_NewSms("yo", "Bob", 1, "2026 12 17, 10:00:00", "i", null);
        // Returns 1 for Ann's one chat row and leaves Bob's row in place.
        assertEquals(1, db.delete_full_table("Ann"));
        assertEquals("Bob", chat().getSending_number());
    }
}
