/*
 * Tests two list adapters built straight from in-memory models: ConversationAdptr for chat rows
 * and ContatctList for contact search. Rows are inflated into a throwaway ListView parent and read
 * back by view id. No files or permissions are involved, so host() is not called.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.Contactmodel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    Application app = RuntimeEnvironment.getApplication();
    ListView parent = new ListView(app);

    /**
     * Builds a chat in the listener's time format; an unread flag of "0" is expected to hide the
     * unread badge.
     */
    private static smsModel chat(String name, String unread) {
        smsModel chat = new smsModel();
        chat.setSending_number(name);
        chat.setSending_text("hi");
        chat.setSending_time("2026 12 17, 14:05:22");
        chat.setNewIsRead(unread);
        return chat;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void conversationRowsAreAdsAtThreeAndEverySixthAndShowTimeBadgeAndInitial() {
        ArrayList<smsModel> chats = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Row 1 is named by a number, not a name, to check that it shows the contact icon
            // instead of an initial.
            chats.add(chat(i == 1 ? "+447700900123" : "Ann", "0"));
        }
        ConversationAdptr adapter = new ConversationAdptr(app, chats);
        // Positions 3 and 9, six apart, are type 0; position 4 is type 1.
        assertEquals(0, adapter.getItemViewType(3));
        assertEquals(0, adapter.getItemViewType(9));
        assertEquals(1, adapter.getItemViewType(4));

        View ann = adapter.getView(0, null, parent);
        // With the default 12-hour setting, 14:05:22 shows as "2:05".
        assertEquals("2:05", text(ann, R.id.hora));
        assertEquals(View.GONE, ann.findViewById(R.id.tvNotReaded).getVisibility());
        assertEquals("A", text(ann, R.id.tv_fstname));
        assertEquals(View.GONE, ann.findViewById(R.id.img_list_item_contact_icon).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, null, parent).findViewById(R.id.img_list_item_contact_icon).getVisibility());

        // Switching the system setting to 24-hour yields " 14:05", leading space included.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals(" 14:05", text(adapter.getView(0, null, parent), R.id.hora));
    }

    @Test
    public void contactSearchMatchesAnyPartOfTheNameIgnoringCaseAndEmptyRestoresAll() {
        ArrayList<Contactmodel> contacts = new ArrayList<>();
        for (String name : new String[]{"Ann", "Dan", "Bob"}) {
            Contactmodel contact = new Contactmodel();
            contact.setCon_names(name);
            contacts.add(contact);
        }
        ContatctList adapter = new ContatctList(app, contacts);
        // "AN" matches Ann and Dan as a substring, case ignored; list order is kept, so Dan is at
        // index 1.
        adapter.getFilter("AN");
        assertEquals(2, adapter.getCount());
        assertEquals("Dan", text(adapter.getView(1, null, parent), R.id.list_app_name));
        // An empty query restores all three contacts.
        adapter.getFilter("");
        assertEquals(3, adapter.getCount());
    }
}
