/*
 * Reads the device contacts provider to find phone numbers for contacts that have a raw contact
 * under the "com.whatsapp" account type, and rewrites each number into a "+"-prefixed form with
 * spaces removed. getAllContacts walks the WhatsApp raw contacts and returns the first phone
 * number whose display name equals the given text, or null. showWhatsContacts builds one
 * Contactmodel per WhatsApp raw contact that has a phone row. Both methods apply the same
 * rewriting, using the country code stored in HiddenShardPref when a number has no international
 * prefix, and create that preference holder from the context if the caller passes null.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.Contactmodel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.HiddenShardPref;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.mainDataBase;

import java.util.ArrayList;

public class ContactListClass {

    static mainDataBase database_obj;
    /**
     * sms_number is matched against DISPLAY_NAME, so the lookup takes a contact name and returns
     * that contact's first phone number. The inner query does not use the outer row, so each
     * WhatsApp raw contact with a contact id repeats the same lookup. The first hit ends the
     * search, and the outer loop only decides whether any such raw contact exists. Returns null
     * when there are no WhatsApp raw contacts or no name matches.
     */
    public static String getAllContacts(Context context, String sms_number, HiddenShardPref sharedPref) {
        Log.i("iamindd", "Data Getting contactlist Class = enter " );
        ContentResolver cr = context.getContentResolver();
        String whatsApp = "com.whatsapp";
        String number = null;

        // Selects only raw contacts synced under the WhatsApp account type; the contact id column
        // ties each row back to its aggregated contact.
        Cursor query = cr.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID, ContactsContract.Data.CONTACT_ID}, ContactsContract.RawContacts.ACCOUNT_TYPE+ "= ?", new String[]{whatsApp}, null);
        if (query != null && query.getCount() > 0) {
            if (query.moveToFirst()) {
                Log.i("iamindd", "Data Getting contactlist query.getCount() > 0  = " + number );
                do {
                    if (query.getString(query.getColumnIndex(ContactsContract.Data.CONTACT_ID)) != null) {
                        Cursor query2 = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.Contacts.DISPLAY_NAME}, ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[]{sms_number}, null);
                        Log.i("iamindd", "Data Getting contactlist query.getString(query.getColumnIndex(\"contact_id\")  = " + number );
                        if (query2 != null && query2.moveToFirst()) {
                            number = query2.getString(query2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            query2.getInt(query2.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                            query2.close();
                            Log.i("iamindd", "before trim Data Getting contactlist Number  = " + number );
                            // Normalise the number to international form
                            if (number.startsWith("00")) {
                                // Example: "0044 20 1234" loses its "00", gains "+" and drops its
                                // spaces, giving "+44201234", which then skips the single-zero
                                // step below.
                                number = "+" + number.substring(2).replace(" ", "");
                            }
                            // A single leading zero is dropped so that the country code can be put
                            // in its place in the next step.
                            if (number.startsWith("0")) {
                                number = number.substring(1);
                            }
                            if (sharedPref == null) {
                                sharedPref = new HiddenShardPref(context);
                            }
                            if (!number.startsWith("+")) {
                                // Example with a stored country code of 92: "0301 234" became "301
                                // 234" above and ends up here as "+92301234".
                                number = "+" + sharedPref.getCountry_code() + number.replace(" ", "");

                            } else {
                                number = number.replace(" ", "");
                            }
                            Log.i("iamindd", "Data Getting contactlist Number  = " + number );
                            if (number != null) {
                                // The outer cursor is closed here because returning skips the
                                // close after the loop.
                                query.close();
                                return number;
                            }
                        } else if (query2 != null) {
                            query2.close();
                        }
                    }
                } while (query.moveToNext());
                query.close();
            }
        } else if (query != null) {
            query.close();
        }
        // Still null here when nothing matched or the provider returned no cursor.
        return number;
    }

    /**
     * For each WhatsApp raw contact, looks up phone rows by that row's contact id and uses only
     * the first row. A contact with several numbers therefore yields one entry, while a contact
     * linked to several WhatsApp raw contacts is added once per raw contact. Raw contacts without
     * a phone row are skipped. The result is an empty list, not null, when nothing is found.
     */
    public static ArrayList<Contactmodel> showWhatsContacts(Context context, HiddenShardPref sharedPref){
        Log.i("iamind", "Data Getting contactlist Class = " );
        ContentResolver cr = context.getContentResolver();
        String whatsApp = "com.whatsapp";
        String receiverName=null;
        ArrayList<Contactmodel> contacts_list= new ArrayList<>();
        String number = null;

        Cursor query = cr.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID, ContactsContract.Data.CONTACT_ID}, ContactsContract.RawContacts.ACCOUNT_TYPE+ "= ?", new String[]{whatsApp}, null);
        if (query != null && query.getCount() > 0) {
            if (query.moveToFirst()) {

                do {
                    if (query.getString(query.getColumnIndex(ContactsContract.Data.CONTACT_ID)) != null) {
                        // A new model is made for each row so that every list entry is a separate
                        // object.
                        Contactmodel contactmodel=new Contactmodel();
                        Cursor query2 = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.Contacts.DISPLAY_NAME}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{query.getString(query.getColumnIndex(ContactsContract.Data.CONTACT_ID))}, null);
                        if (query2 != null && query2.moveToFirst()) {
                            receiverName=query2.getString(query2.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            number = query2.getString(query2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Equals the outer row's contact id, because the phone query selects
                            // on that id.
                            int contactId=query2.getInt(query2.getColumnIndex(ContactsContract.Data.CONTACT_ID));

                            query2.close();
                            Log.i("iamindds", "before trim Data Getting contactlist Number  = " + number );
                            // Normalise the number to international form
                            if (number.startsWith("00")) {
                                number = "+" + number.substring(2).replace(" ", "");
                            }
                            if (number.startsWith("0")) {
                                number = number.substring(1);
                            }
                            if (sharedPref == null) {
                                sharedPref = new HiddenShardPref(context);
                            }
                            if (!number.startsWith("+")) {
                                number = "+" + sharedPref.getCountry_code() + number.replace(" ", "");

                            } else {
                                number = number.replace(" ", "");
                            }
                            Log.i("iamindds", "after trim Data Getting contactlist Number  = " + number );
                            contactmodel.setCon_names(receiverName);
                            contactmodel.setCon_number(number);
                            contactmodel.setCon_id(contactId);
                            contacts_list.add(contactmodel);
                        } else if (query2 != null) {
                            query2.close();
                        }
                    }
                } while (query.moveToNext());
                query.close();
            }
        } else if (query != null) {
            query.close();
        }
        return contacts_list;
    }

}
