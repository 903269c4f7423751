package com.ixnonex.tvpay.common.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.android.common.download.DownloadManager;
import com.android.common.download.Downloads;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The query and enqueue layer over com.android.common.download: turns the download manager's rows
 * into DownloadOutputItems (newest first) and adds new downloads to the provider.
 */
class DownloadUtility {

    /** An item from a progress report of the download thread; status is the public code. */
    static DownloadOutputItem a(long id, String url, String saveUri, String filename, String contentType,
            String mimetype, long total, long speed, long current, int status) {
        DownloadOutputItem item = new DownloadOutputItem();
        item.downloadId = id;
        item.url = url;
        item.dest = saveUri;
        item.mimeType = mimetype;
        item.totalBytes = total;
        item.currentBytes = current;
        item.status = DownloadStatus.getStatus(status);
        return item;
    }

    /** The destination file: saveName in folder, or the url's last path segment when no name is given. */
    static File a(String url, String folder, String saveName) {
        String name = TextUtils.isEmpty(saveName) ? Uri.parse(url).getLastPathSegment() : saveName;
        return new File(folder, name);
    }

    /** Adds the download to the provider and returns its id. */
    static long a(Context context, String url, File dest, String title, String descExtra) {
        ContentValues values = new ContentValues();
        values.put("uri", url);
        values.put("hint", Uri.fromFile(dest).toString());
        values.put("title", title);
        values.put("description", descExtra);
        Uri row = context.getContentResolver().insert(Downloads.Impl.CONTENT_URI, values);
        if (row == null) {
            throw new IllegalStateException("the download provider did not take " + url);
        }
        return ContentUris.parseId(row);
    }

    private static List<DownloadOutputItem> query(Context context, DownloadManager.Query query) {
        List<DownloadOutputItem> items = new ArrayList<DownloadOutputItem>();
        Cursor cursor = DownloadManager.getInstance(context).query(query);
        try {
            while (cursor.moveToNext()) {
                DownloadOutputItem item = new DownloadOutputItem();
                item.downloadId = cursor.getLong(cursor.getColumnIndex("_id"));
                item.url = cursor.getString(cursor.getColumnIndex("uri"));
                item.dest = cursor.getString(cursor.getColumnIndex("local_uri"));
                item.title = cursor.getString(cursor.getColumnIndex("title"));
                item.desc = cursor.getString(cursor.getColumnIndex("description"));
                item.mimeType = cursor.getString(cursor.getColumnIndex("media_type"));
                item.totalBytes = cursor.getLong(cursor.getColumnIndex("total_size"));
                item.currentBytes = cursor.getLong(cursor.getColumnIndex("bytes_so_far"));
                item.status = DownloadStatus.getStatus(cursor.getInt(cursor.getColumnIndex("status")));
                item.reason = DownloadReason.getReason(cursor.getInt(cursor.getColumnIndex("reason")));
                item.date = cursor.getLong(cursor.getColumnIndex("last_modified_timestamp"));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** All downloads. */
    static List<DownloadOutputItem> a(Context context) {
        return query(context, new DownloadManager.Query());
    }

    /** The downloads of this url. */
    static List<DownloadOutputItem> a(Context context, String url) {
        List<DownloadOutputItem> result = new ArrayList<DownloadOutputItem>();
        for (DownloadOutputItem item : a(context)) {
            if (url.equals(item.url)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The downloads that the comparator matches with key. */
    static List<DownloadOutputItem> a(Context context, String key, DownloadComprator comprator) {
        List<DownloadOutputItem> result = new ArrayList<DownloadOutputItem>();
        for (DownloadOutputItem item : a(context)) {
            if (comprator.match(item, key)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The download with this id, or null. */
    static DownloadOutputItem a(Context context, long id) {
        List<DownloadOutputItem> items = query(context, new DownloadManager.Query().setFilterById(id));
        return items.isEmpty() ? null : items.get(0);
    }

    /** The highest download id, or null when there is none. */
    static Long b(Context context) {
        DownloadOutputItem latest = c(context);
        return latest == null ? null : latest.downloadId;
    }

    /** The newest download, or null. */
    static DownloadOutputItem c(Context context) {
        List<DownloadOutputItem> items = a(context);
        return items.isEmpty() ? null : items.get(0);
    }
}
