/*
 * Content provider over one SQLite database holding a folders table and an emails table; the last
 * path segment of a uri picks the table, and tableOf throws for anything else. Query, insert and
 * delete go straight to the database through the helper built in onCreate, while update always
 * throws, so rows are changed by deleting and inserting again.
 */
package com.mirodor.mailcal.app.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The app's local store: the folders and emails tables, each under content://AUTHORITY/table.
 */
public class MailCalProvider extends ContentProvider {
    public static final String AUTHORITY = "com.mirodor.mailcal.provider";
    public static final String TABLE_FOLDERS = "folders";
    public static final String TABLE_EMAILS = "emails";
    public static final Uri FOLDERS_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_FOLDERS);
    private static final String DATABASE_NAME = "mailcal.db";

    private SQLiteOpenHelper mHelper;

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Schema version 1; onUpgrade is empty, so raising this number leaves the existing
            // tables as they are.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_FOLDERS + " (_id INTEGER PRIMARY KEY, folder_id TEXT, folder_name TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_EMAILS + " (_id INTEGER PRIMARY KEY, exchange_id TEXT, body TEXT, attachmentList TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static String tableOf(Uri uri) {
        String table = uri.getLastPathSegment();
        if (!TABLE_FOLDERS.equals(table) && !TABLE_EMAILS.equals(table)) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return table;
    }

    @Override
    public boolean onCreate() {
        mHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mHelper.getReadableDatabase().query(tableOf(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mHelper.getWritableDatabase().insert(tableOf(uri), null, values);
        // The new row id is appended to the given uri, e.g. id 7 inserted through .../folders
        // gives .../folders/7.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Rows are replaced, not updated");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed; a null selection removes every row of the table.
        return mHelper.getWritableDatabase().delete(tableOf(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
