/*
 * Stores messages in one SQLite database with two tables. One table holds sent messages and is
 * searched by number or name. The other holds one or more rows per number, with text, a read flag,
 * time, direction and an optional photo blob. Callers must call open() before any method that uses
 * the db field; the two get_ methods instead fetch a handle from the helper themselves. Every
 * method that reads or writes the read flag also copies that value into HiddenShardPref through
 * setNew_Noti_status, so the preference mirrors the last flag touched. delete_all_db wipes the
 * file and reopens it so later calls still work.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;

import java.util.ArrayList;

public class mainDataBase {

    /**
     * Null until open() runs; delete, add, checkUserExist, update and Update_IsREadSms all
     * dereference it and need open() first.
     */
    public SQLiteDatabase db;

    private final Context context;

    private mainDBHelper dbHelper;
    /**
     * Name and version go to mainDBHelper; SQLiteOpenHelper compares this version with the one
     * stored in the file when the database is first opened.
     */
    static final String DATABASE_NAME = "hiddenwhatsapp.db";
    static final int DATABASE_VERSION = 1;

    public static String
            NewSms_Table = "Newsms";
    /**
     * Rows in this table are addressed by number in update, delete and lookup, never by id.
     */
    public static final String
            Newing_id_column = "Newingid",
            Newing_text_column = "Newingtext",
            Newing_number_column = "Newingnumber",
            Newing_time_column = "Newingtime",
            Newing_isread_column = "Newingisread",
            Newing_inout_column = "Newinginout",
            Newing_photo_column = "Newingphoto";

    public static String
            SendSms_Table = "sendsms";
    public static final String
            sending_id_column = "sendingid",
            sending_text_column = "sendingtext",
            sending_number_column = "sendingnumber",
            sending_time_column = "sendingtime",
            sending_date_column = "sendingdate",
            sending_inout_column = "sendinginout",
            sending_name_column = "sendingname";

    /**
     * Builds the sent-message schema: an autoincrement integer id and every other column declared
     * as text.
     */
    static final String DATABASE_SENDING = "create table " + SendSms_Table + "( "
            + sending_id_column + " integer primary key autoincrement,"
            + sending_text_column + "  text,"
            + sending_date_column + " text,"
            + sending_time_column + " text,"
            + "taskstate" + " text,"
            + sending_number_column + " text,"
            + sending_inout_column + " text,"
            + sending_name_column + " text); ";

    /**
     * The read flag is declared text, so SQLite's text affinity stores an int 1 as "1"; getString
     * then returns "1" and getInt parses it back to 1.
     */
    static final String DATABASE_NewSms = "create table " + NewSms_Table + "( "
            + Newing_id_column + " integer primary key autoincrement,"
            + Newing_text_column + "  text,"
            + Newing_isread_column + " text,"
            + Newing_time_column + " text,"
            + "taskstate" + " text,"
            + Newing_number_column + " text,"
            + Newing_inout_column + " text,"
            + Newing_photo_column + " BLOB); ";
    /**
     * Receives the read flag whenever checkUserExist, update_NewSms or Update_IsREadSms touches
     * it.
     */
    HiddenShardPref sharedPreference_ob;

    /**
     * Only creates the helper and preference object; no database file is opened until open() or a
     * get_ method runs.
     */
    public mainDataBase(Context context) {

        this.context = context;

        dbHelper = new mainDBHelper(
                this.context,
                DATABASE_NAME,
                null,
                DATABASE_VERSION
        );
        sharedPreference_ob=new HiddenShardPref(context);
    }

    /**
     * Opens the writable handle at most once, so repeated calls reuse it; returns this to allow
     * chaining such as new mainDataBase(ctx).open().
     */
    public mainDataBase open() throws SQLException {

        if (db == null)
            db = dbHelper.getWritableDatabase();

        return this;

    }

    public void close() {

        db.close();

    }

    /**
     * Deletes one sent row by its id and returns the number of rows removed, 0 when the id does
     * not exist.
     */
    public int delete_mode(String id) {

        return db.delete(SendSms_Table, sending_id_column + "=?", new String[]{id});
    }


    /**
     * Removes every row stored for the number and returns how many were removed.
     */
    public int delete_full_table(String number) {

        return db.delete(NewSms_Table, Newing_number_column + "=?", new String[]{number});
    }

    /**
     * Columns left out here, such as taskstate, stay NULL; the row id returned by insert is
     * discarded.
     */
    public void add_SendSms(String text, String number, String date, String time, String inout,
                            String name) {

        ContentValues values = new ContentValues();

        values.put(sending_text_column, text);
        values.put(sending_number_column, number);
        values.put(sending_date_column, date);
        values.put(sending_time_column, time);
        values.put(sending_inout_column, inout);
        values.put(sending_name_column, name);

        db.insert(SendSms_Table, null, values);
        Log.i("iamind", "Data Added contactlist App = " + text);
    }

    /**
     * A row matches when either its number or its name equals the argument, so ("123", "Ann")
     * returns rows stored under 123 plus rows stored under Ann. No ORDER BY is given, so results
     * come in SQLite's scan order.
     */
    public ArrayList<smsModel> get_SendingSmsData(String sms_number, String sms_name) {
        ArrayList<smsModel> dataList = new ArrayList<>();
        smsModel dataModel;
        SQLiteDatabase database_object = null;
        Cursor fCur = null;
        try {
            database_object = dbHelper.getReadableDatabase();
            // Values are bound as arguments; null values are matched as the text "null"
            fCur = database_object.rawQuery("select * from " + SendSms_Table + " where sendingnumber = ? OR sendingname = ?",
                    new String[]{String.valueOf(sms_number), String.valueOf(sms_name)});

            // moveToFirst is false on an empty result, which leaves the list empty.
            if (fCur.moveToFirst()) {
                do {
                    dataModel = new smsModel();
                    int id = fCur.getInt(fCur.getColumnIndex(sending_id_column));
                    dataModel.setSending_id(id);
                    String text = fCur.getString(fCur.getColumnIndex(sending_text_column));
                    dataModel.setSending_text(text);
                    String number = fCur.getString(fCur.getColumnIndex(sending_number_column));
                    dataModel.setSending_number(number);
                    String time = fCur.getString(fCur.getColumnIndex(sending_time_column));
                    dataModel.setSending_time(time);


                    String date = fCur.getString(fCur.getColumnIndex(sending_date_column));
                    dataModel.setSending_date(date);
                    String inout = fCur.getString(fCur.getColumnIndex(sending_inout_column));
                    dataModel.setSending_inout(inout);
                    String name = fCur.getString(fCur.getColumnIndex(sending_name_column));
                    dataModel.setSending_name(name);


                    Log.i("iamind", "Data Getting contactlist App = " + dataModel);
                    dataList.add(dataModel);

                } while (fCur.moveToNext());
            }
            fCur.close();

        } catch (SQLiteException se) {

        }
        return dataList;
    }

    /**
     * A null photo is stored as a NULL blob; the int read flag is stored as text because of the
     * column's affinity.
     */
    public void add_NewSms(String incoming_txt, String incoming_number, int isread, String time, String inout, byte[] photo) {

        ContentValues values = new ContentValues();

        values.put(Newing_text_column, incoming_txt);
        values.put(Newing_number_column, incoming_number);
        values.put(Newing_isread_column, isread);
        values.put(Newing_time_column, time);
        values.put(Newing_inout_column, inout);
        values.put(Newing_photo_column, photo);

        db.insert(NewSms_Table, null, values);
        Log.i("iamind", "Data Added contactlist App = " + incoming_txt);
    }

    /**
     * Returns true when any row exists for the number, and as a side effect copies the first
     * matching row's read flag into the preference.
     */
    public Boolean checkUserExist(String number) {

        Cursor cursor = db.query(NewSms_Table, null, " " + Newing_number_column + "=?", new String[]{number}, null, null, null);

        if (cursor.getCount() < 1) {
            cursor.close();
            return false;
        } else {
            cursor.moveToFirst();
            // getInt converts the stored text, for example "1", back to the integer 1.
            int isread = cursor.getInt(cursor.getColumnIndex(Newing_isread_column));


            sharedPreference_ob.setNew_Noti_status(isread);

            Log.i("iamindd", "Data Getting isread checking = " + isread);

            cursor.close();
            return true;
        }

    }

    /**
     * The photo is replaced only when firstUpdate is true and photo is non-null; otherwise the
     * stored blob is kept. Text, isread, time and inout are always overwritten for all rows with
     * that number.
     */
    public void update_NewSms(String incoming_txt, String incoming_number, int isread, String time, String inout,
                              byte[] photo, boolean firstUpdate) {


        ContentValues values = new ContentValues();

        values.put(Newing_text_column, incoming_txt);

        if (firstUpdate) {
            if (photo != null) {
                values.put(Newing_photo_column, photo);
                Log.i("iamindd", "Data Getting  updated photo = " + photo);

            }
        }
        values.put(Newing_isread_column, isread);
        values.put(Newing_time_column, time);
        values.put(Newing_inout_column, inout);
        // When no row has this number, nothing is updated and no row is inserted.
        db.update(NewSms_Table, values, Newing_number_column + " = ?", new String[]{incoming_number});

        // The preference is set even when the update matched no rows.
        sharedPreference_ob.setNew_Noti_status(isread);

        Log.i("iamindd", "Data Getting isread updated = " + isread);

    }

    /**
     * Returns every stored row in scan order, reusing smsModel's sending setters for the number,
     * text, time and direction fields.
     */
    public ArrayList<smsModel> get_NewSmsData() {
        SQLiteDatabase database_object = null;
        Cursor fCur = null;
        ArrayList<smsModel> dataList = new ArrayList<>();
        smsModel dataModel;

        try {
            database_object = dbHelper.getReadableDatabase();
            fCur = database_object.rawQuery("select * from " + NewSms_Table, null);

            if (fCur.moveToFirst()) {
                do {
                    dataModel = new smsModel();
                    int id = fCur.getInt(fCur.getColumnIndex(Newing_id_column));
                    dataModel.setSending_id(id);
                    String text = fCur.getString(fCur.getColumnIndex(Newing_text_column));
                    dataModel.setSending_text(text);
                    String number = fCur.getString(fCur.getColumnIndex(Newing_number_column));
                    dataModel.setSending_number(number);
                    String time = fCur.getString(fCur.getColumnIndex(Newing_time_column));
                    dataModel.setSending_time(time);

                    // Read back as a string, for example "0" or "1", and not as an int.
                    String isRead = fCur.getString(fCur.getColumnIndex(Newing_isread_column));
                    dataModel.setNewIsRead(isRead);


                    String inout = fCur.getString(fCur.getColumnIndex(Newing_inout_column));
                    dataModel.setSending_inout(inout);
                    // Null when the row was saved without a photo.
                    byte[] photo = fCur.getBlob(fCur.getColumnIndex(Newing_photo_column));
                    dataModel.setSending_photo(photo);


                    Log.i("iamindd", "Data Getting is read getting = " + dataModel.getNewIsRead());
                    dataList.add(dataModel);

                } while (fCur.moveToNext());
            }
            fCur.close();

        } catch (SQLiteException se) {

        }
        return dataList;
    }

    /**
     * Sets the flag to 0 on every row for the number, then sets the preference to 0 even when no
     * row matched.
     */
    public void Update_IsREadSms(String number) {

        ContentValues values = new ContentValues();

        values.put(Newing_isread_column, 0);
        db.update(NewSms_Table, values, Newing_number_column + " = ?", new String[]{number});

        sharedPreference_ob.setNew_Noti_status(0);


        Log.i("iamindd", "Data Getting Update_IsREadSms u = " + Newing_isread_column);

    }

    /**
     * Closes the handle before removing the database file along with its journal, then opens a
     * new empty database so the db field stays usable.
     */
    public void delete_all_db() {
        // Needs db to be non-null, so open() must have run before this call.
        if (db.isOpen()) {
            db.close();
        }

        context.deleteDatabase(DATABASE_NAME);
        db = dbHelper.getWritableDatabase();

    }
}
