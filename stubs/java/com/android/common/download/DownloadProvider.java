// Stands in for the download provider of the embedded com.android.common.download library (a
// small copy of the platform DownloadProvider): the rows of this app's downloads in one SQLite
// table, served at Downloads.Impl.CONTENT_URI. A new row claims its destination file and, as a row
// set back to run, starts DownloadService; every change is notified on the row's own URI.
package com.android.common.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadProvider extends ContentProvider {

    static final String TABLE = "downloads";

    private static final int MY_DOWNLOADS = 1;
    private static final int MY_DOWNLOADS_ID = 2;
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI(Downloads.Impl.AUTHORITY, "my_downloads", MY_DOWNLOADS);
        matcher.addURI(Downloads.Impl.AUTHORITY, "my_downloads/#", MY_DOWNLOADS_ID);
    }

    private SQLiteOpenHelper openHelper;

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "common_downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "uri TEXT, "
                    + "hint TEXT, "
                    + "_data TEXT, "
                    + "title TEXT, "
                    + "description TEXT, "
                    + "mimetype TEXT, "
                    + "total_bytes INTEGER DEFAULT -1, "
                    + "current_bytes INTEGER DEFAULT 0, "
                    + "status INTEGER DEFAULT " + Downloads.Impl.STATUS_PENDING + ", "
                    + "control INTEGER DEFAULT " + Downloads.Impl.CONTROL_RUN + ", "
                    + "lastmod INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        openHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return matcher.match(uri) == MY_DOWNLOADS_ID ? "vnd.android.cursor.item/download"
                : "vnd.android.cursor.dir/download";
    }

    /** For a row URI the row's id is added to the selection; the values stay parameters. */
    private static String whereFor(Uri uri, String selection) {
        if (matcher.match(uri) != MY_DOWNLOADS_ID) {
            return selection;
        }
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] argsFor(Uri uri, String[] selectionArgs) {
        if (matcher.match(uri) != MY_DOWNLOADS_ID) {
            return selectionArgs;
        }
        int extra = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[extra + 1];
        args[0] = uri.getLastPathSegment();
        for (int i = 0; i < extra; i++) {
            args[i + 1] = selectionArgs[i];
        }
        return args;
    }

    private static void checkUri(Uri uri) {
        if (matcher.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkUri(uri);
        // Every row matches here; the platform provider limits my_downloads to the calling app's
        // uid.
        Cursor cursor = openHelper.getReadableDatabase().query(TABLE, projection, whereFor(uri, selection),
                argsFor(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (matcher.match(uri) != MY_DOWNLOADS) {
            throw new IllegalArgumentException("Cannot insert into URI: " + uri);
        }
        // Every column the caller passes is kept here; the platform provider rejects columns a
        // caller without advanced download permission may not set.
        ContentValues row = new ContentValues(values);
        row.put("status", Downloads.Impl.STATUS_PENDING);
        row.put("control", Downloads.Impl.CONTROL_RUN);
        row.put("current_bytes", 0);
        row.put("total_bytes", -1);
        row.put("lastmod", System.currentTimeMillis());
        long id = openHelper.getWritableDatabase().insert(TABLE, null, row);
        if (id == -1) {
            return null;
        }
        claim(row.getAsString("hint"));
        Uri rowUri = ContentUris.withAppendedId(Downloads.Impl.CONTENT_URI, id);
        getContext().getContentResolver().notifyChange(rowUri, null);
        startDownloadService();
        return rowUri;
    }

    /**
     * Claims the destination file as the row is taken, so that a download that has not written yet
     * has its file: the app counts a row whose file is gone as stale and removes it.
     */
    private static void claim(String hint) {
        File dest = new File(Uri.parse(hint).getPath());
        try {
            dest.getParentFile().mkdirs();
            dest.createNewFile();
        } catch (IOException e) {
            // the service reports the file error when it writes
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUri(uri);
        String where = whereFor(uri, selection);
        String[] args = argsFor(uri, selectionArgs);
        List<Long> ids = rowIds(where, args);
        ContentValues row = new ContentValues(values);
        row.put("lastmod", System.currentTimeMillis());
        int count = openHelper.getWritableDatabase().update(TABLE, row, where, args);
        if (count > 0) {
            notifyRows(ids);
            Integer status = values.getAsInteger("status");
            Integer control = values.getAsInteger("control");
            if ((status != null && status == Downloads.Impl.STATUS_PENDING)
                    || (control != null && control == Downloads.Impl.CONTROL_RUN)) {
                startDownloadService();
            }
        }
        return count;
    }

    /** Removes the rows and, as DownloadManager.remove promises, their files, partial or complete. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);
        String where = whereFor(uri, selection);
        String[] args = argsFor(uri, selectionArgs);
        List<Long> ids = new ArrayList<Long>();
        List<String> files = new ArrayList<String>();
        SQLiteDatabase db = openHelper.getWritableDatabase();
        Cursor cursor = db.query(TABLE, new String[] {"_id", "hint"}, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                files.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        int count = db.delete(TABLE, where, args);
        for (String hint : files) {
            if (hint != null && Uri.parse(hint).getPath() != null) {
                new File(Uri.parse(hint).getPath()).delete();
            }
        }
        if (count > 0) {
            notifyRows(ids);
        }
        return count;
    }

    private List<Long> rowIds(String where, String[] args) {
        List<Long> ids = new ArrayList<Long>();
        Cursor cursor = openHelper.getReadableDatabase().query(TABLE, new String[] {"_id"}, where, args,
                null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    private void notifyRows(List<Long> ids) {
        for (long id : ids) {
            getContext().getContentResolver().notifyChange(
                    ContentUris.withAppendedId(Downloads.Impl.CONTENT_URI, id), null);
        }
    }

    private void startDownloadService() {
        getContext().startService(new Intent(getContext(), DownloadService.class));
    }
}
