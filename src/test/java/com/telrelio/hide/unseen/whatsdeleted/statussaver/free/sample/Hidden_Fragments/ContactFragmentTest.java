/*
 * Fills a contacts source with two entries of the chat-app account type and one of another type,
 * and sets the SIM country to gb. It then checks HomeActivity's contact list: which entries it
 * shows, their order, the form of their numbers, search filtering, and what tapping a contact
 * stores in HiddenShardPref before SearchSmsActivity opens.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments;

import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.host;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.FakeContactsProvider;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.HomeActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.SearchSmsActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.HiddenShardPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    @Test
    public void whatsAppContactsByNameInInternationalFormSearchableAndOpenTheirChat() {
        Application app = host();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("gb");
        FakeContactsProvider.install()
                .add("Zed", "020 1234", "com.whatsapp")
                .add("Amy", "+1 555 0100", "com.whatsapp")
                .add("Phone only", "0207 000", "com.google");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ListView contacts = (ListView) home.findViewById(R.id.lv_contacts);
        // The entry with the other account type is left out, so two rows remain.
        assertEquals(2, contacts.getAdapter().getCount());
        TextView first = (TextView) contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.list_app_name);
        // Zed was added first, yet Amy is shown first, so the list is sorted by name.
        assertEquals("Amy", first.getText().toString());
        TextView number = (TextView) contacts.getAdapter().getView(1, null, contacts).findViewById(R.id.list_app_pkg);
        // With the gb SIM, Zed's "020 1234" becomes "+44201234": the spaces go, the leading 0 is
        // dropped and the country code is added.
        assertEquals("+44201234", number.getText().toString());

        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(1);
        // The second pager page is selected and the menu is rebuilt before the search action is
        // looked up.
        home.invalidateOptionsMenu();
        idle();
        SearchView search = (SearchView) shadowOf(home).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // The lowercase query "ze" still matches "Zed", leaving one row.
        search.setQuery("ze", false);
        assertEquals(1, contacts.getAdapter().getCount());

        // Position 0 is now Zed, the only filtered row; the click works with a null row view.
        contacts.performItemClick(null, 0, 0);
        assertEquals(SearchSmsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        HiddenShardPref pref = new HiddenShardPref(app);
        // The tapped contact's name and converted number are left in HiddenShardPref.
        assertEquals("Zed", pref.getNoti_title());
        assertEquals("+44201234", pref.getSms_number());
    }
}
