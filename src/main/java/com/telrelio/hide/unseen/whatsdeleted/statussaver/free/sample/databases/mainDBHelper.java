/*
 * Creates mainDataBase's two tables from that class's SQL strings the first time the database file
 * is opened. onUpgrade is empty, so raising the version number leaves existing tables exactly as
 * they are.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates mainDataBase's two tables on first open.
 */
public class mainDBHelper extends SQLiteOpenHelper {

    public mainDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both statements run inside the helper's creation transaction. If either one throws, the
        // database is not marked as created.
        db.execSQL(mainDataBase.DATABASE_SENDING);
        db.execSQL(mainDataBase.DATABASE_NewSms);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
