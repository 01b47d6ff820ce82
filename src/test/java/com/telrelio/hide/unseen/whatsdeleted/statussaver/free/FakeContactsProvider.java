/*
 * Test ContentProvider that stands in for the system contacts provider, backed by an in-memory
 * SQLite database with two tables. A test calls install() and then chains add() calls to create
 * contacts. query sends each request to one of the two tables based on the URI path, and passes
 * projection, selection and sort order straight to SQLite. Column names used by the app's queries
 * must therefore exist in these tables. All write methods do nothing.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The phone's contacts for tests: raw contacts with their account type, and their phone rows. */
public class FakeContactsProvider extends ContentProvider {

    private SQLiteDatabase db;
    /**
     * One counter gives each added contact both its _id and its contact_id. It starts at 1 and
     * goes up by one per add.
     */
    private int nextId = 1;
    /** Every cursor handed out, so a test can check that the app closed them. */
    public final List<Cursor> cursors = new ArrayList<>();

    public static FakeContactsProvider install() {
        // The authority registered is the contacts authority, so ContactsContract URIs resolve to
        // this provider.
        return Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
    }

    @Override
    public boolean onCreate() {
        // A null path creates an in-memory database that disappears along with the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("create table raw_contacts (_id integer, contact_id integer, account_type text)");
        db.execSQL("create table phones (contact_id integer, data1 text, display_name text)");
        return true;
    }

    public FakeContactsProvider add(String name, String number, String accountType) {
        int id = nextId++;
        // Each contact gets exactly one raw contact whose _id equals its contact_id, and the phone
        // row links to it through contact_id.
        db.execSQL("insert into raw_contacts values (?, ?, ?)", new Object[]{id, id, accountType});
        // data1 holds the number and display_name holds the name. The values are bound as
        // arguments, not spliced into the SQL.
        db.execSQL("insert into phones values (?, ?, ?)", new Object[]{id, number, name});
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // For example, the path "/raw_contacts" goes to raw_contacts, and "/data/phones" or any
        // other path goes to phones.
        String table = uri.getPath().startsWith("/raw_contacts") ? "raw_contacts" : "phones";
        Cursor cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        // The cursor is recorded before it is returned, so the list contains every cursor the app
        // received.
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are ignored, and the method returns null.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes remove nothing and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates change nothing and report zero rows.
        return 0;
    }
}
