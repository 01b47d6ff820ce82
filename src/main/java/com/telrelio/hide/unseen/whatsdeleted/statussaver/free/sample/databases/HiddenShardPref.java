/*
 * Wraps one private SharedPreferences file. Each getter returns a default when its key is missing:
 * "" for strings, false for the boolean, 0 for ints. Each setter writes with apply(), which
 * updates memory at once and the disk later, so another instance in the same process reads the new
 * value immediately. Context.getSharedPreferences returns one shared object per file name, so
 * every instance sees the same data.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * The app's one preferences file: the open conversation (noti_title, sms_number, sms_name,
 * sms_id), the reply and info-panel choices, and the unread count last read or written by
 * mainDataBase.
 */
public class HiddenShardPref {

    private static final String PREFS_NAME = "hidden_shared_pref";
    /**
     * The context is kept only for the telephony lookup in getCountry_code.
     */
    private final Context context;
    private final SharedPreferences prefs;

    public HiddenShardPref(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getNoti_title() {
        return prefs.getString("noti_title", "");
    }

    public void setNoti_title(String noti_title) {
        prefs.edit().putString("noti_title", noti_title).apply();
    }

    public String getSms_number() {
        return prefs.getString("sms_number", "");
    }

    public void setSms_number(String sms_number) {
        prefs.edit().putString("sms_number", sms_number).apply();
    }

    public String getSms_name() {
        return prefs.getString("sms_name", "");
    }

    public void setSms_name(String sms_name) {
        prefs.edit().putString("sms_name", sms_name).apply();
    }

    /**
     * The sms_id value is written here, but no getter for it exists in this class.
     */
    public void setSms_id(String sms_id) {
        prefs.edit().putString("sms_id", sms_id).apply();
    }

    public boolean getMedia_info_hidden() {
        // The stored key names do not match the accessor names. Renaming a key would lose values
        // that were already saved.
        return prefs.getBoolean("accessi_callend", false);
    }

    public void setMedia_info_hidden(boolean media_info_hidden) {
        prefs.edit().putBoolean("accessi_callend", media_info_hidden).apply();
    }

    public int getReply_option() {
        return prefs.getInt("charg_Optios", 0);
    }

    public void setReply_option(int reply_option) {
        prefs.edit().putInt("charg_Optios", reply_option).apply();
    }

    public int getNew_Noti_status() {
        // NotificationService adds one to this value when it updates a chat row that already
        // exists.
        return prefs.getInt("new_Noti_status", 0);
    }

    public void setNew_Noti_status(int new_Noti_status) {
        prefs.edit().putInt("new_Noti_status", new_Noti_status).apply();
    }

    /**
     * The calling code of the SIM's country, else of the locale's country, e.g. "44" for GB.
     */
    public String getCountry_code() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getTelephonyService is null on devices without telephony. getSimCountryIso returns a
        // lowercase ISO code, or an empty one when there is no SIM.
        String region = manager == null ? null : manager.getSimCountryIso();
        if (region == null || region.isEmpty()) {
            // The locale's country can also be empty. An empty or unknown region makes
            // getCountryCodeForRegion return 0, so the result is then "0".
            region = Locale.getDefault().getCountry();
        }
        // Upper-casing with Locale.US keeps the conversion independent of the device locale's
        // casing rules. For example, SIM "gb" becomes "GB", which maps to 44.
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(region.toUpperCase(Locale.US)));
    }
}
