/*
 * Tests ContactListClass reading contacts from FakeContactsProvider and normalising numbers to a
 * plus sign, country code and digits. The SIM country is set to "gb", so numbers without an
 * international prefix get 44, as Bob's and Dee's expected results show. The second test leaves
 * the SIM country unset and checks that HiddenShardPref takes the code from the default locale.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis;

import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.FakeContactsProvider;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.Contactmodel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.HiddenShardPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactListClassTest {

    @Test
    public void numbersBecomePlusCountryCodeAndDigits() {
        Application app = host();
        // "gb" supplies country code 44 for numbers written in national form.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("gb");
        // Three number forms: a 00 international prefix, a leading trunk 0, and a bare national
        // number; all are expected as +44 followed by digits only.
        FakeContactsProvider contacts = FakeContactsProvider.install()
                .add("Ann", "0044 7700 900123", "com.whatsapp")
                .add("Bob", "07700 900456", "com.whatsapp")
                .add("Dee", "7700 900789", "com.whatsapp");

        Map<String, String> numbers = new HashMap<>();
        // Lists every contact tied to com.whatsapp and maps each name to its normalised number.
        for (Contactmodel contact : ContactListClass.showWhatsContacts(app, null)) {
            numbers.put(contact.getCon_names(), contact.getCon_number());
        }
        assertEquals("+447700900123", numbers.get("Ann"));
        assertEquals("+447700900789", numbers.get("Dee"));
        // Looks up one contact by name; an unknown name gives null.
        assertEquals("+447700900456", ContactListClass.getAllContacts(app, "Bob", null));
        assertNull(ContactListClass.getAllContacts(app, "Nobody", null));
        // Every cursor the fake provider handed out must be closed once the calls return.
        for (Cursor cursor : contacts.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void withoutASimTheCountryCodeComesFromTheLocale() {
        // The default locale is global to the JVM, so it is restored in finally for the tests that
        // follow.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            // With no SIM country set, the France locale yields code "33".
            assertEquals("33", new HiddenShardPref(host()).getCountry_code());
        } finally {
            Locale.setDefault(before);
        }
    }
}
