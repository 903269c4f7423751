// Stands in for com.android.common.download.DownloadService of the embedded download library: on
// every start it takes the provider's rows that are pending or running (control 0) and fetches each
// over HTTP on its own thread into the row's destination file, resuming a partial file with a Range
// request, keeping current/total bytes and status (192 running, 200 success, 4xx/49x failure) in
// the row and reporting through ProgressHelper. A row paused (control 1) or removed stops its thread.
package com.android.common.download;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    /** Ids with a download thread at work, across service instances. */
    private static final Set<Long> active = Collections.synchronizedSet(new HashSet<Long>());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Cursor cursor = getContentResolver().query(Downloads.Impl.CONTENT_URI, new String[] {"_id"},
                "status IN (?,?) AND control = ?",
                new String[] {String.valueOf(Downloads.Impl.STATUS_PENDING),
                        String.valueOf(Downloads.Impl.STATUS_RUNNING),
                        String.valueOf(Downloads.Impl.CONTROL_RUN)}, "_id");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    if (active.add(id)) {
                        new DownloadThread(this, id).start();
                    }
                }
            } finally {
                cursor.close();
            }
        }
        if (active.isEmpty()) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    static class DownloadThread extends Thread {
        private static final long UPDATE_INTERVAL = 500;

        private final Service service;
        private final Context context;
        private final long id;
        private final Uri rowUri;

        private String url;
        private String hint;
        private String path;
        private String contentType;
        private String mimetype;
        private long total = -1;
        private long current;
        private long startBytes;
        private long startTime;

        DownloadThread(Service service, long id) {
            super("download-" + id);
            this.service = service;
            this.context = service.getApplicationContext();
            this.id = id;
            this.rowUri = ContentUris.withAppendedId(Downloads.Impl.CONTENT_URI, id);
        }

        @Override
        public void run() {
            try {
                if (readRow()) {
                    transfer();
                }
            } finally {
                active.remove(id);
                if (active.isEmpty()) {
                    service.stopSelf();
                }
            }
        }

        private boolean readRow() {
            Cursor cursor = resolver().query(rowUri, new String[] {"uri", "hint"}, null, null, null);
            if (cursor == null) {
                return false;
            }
            try {
                if (!cursor.moveToFirst()) {
                    return false;
                }
                url = cursor.getString(0);
                hint = cursor.getString(1);
            } finally {
                cursor.close();
            }
            path = Uri.parse(hint).getPath();
            return true;
        }

        private ContentResolver resolver() {
            return context.getContentResolver();
        }

        private void transfer() {
            File dest = new File(path);
            current = dest.exists() ? dest.length() : 0;
            startBytes = current;
            startTime = System.currentTimeMillis();
            HttpURLConnection connection = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (current > 0) {
                    // Only Range is sent when resuming; the platform's download thread also sends
                    // If-Match with the stored ETag, so a changed file is not appended to.
                    connection.setRequestProperty("Range", "bytes=" + current + "-");
                }
                int code = connection.getResponseCode();
                long length = connection.getContentLength();
                boolean append;
                if (code == HttpURLConnection.HTTP_PARTIAL && current > 0) {
                    append = true;
                    total = length < 0 ? -1 : current + length;
                } else if (code == HttpURLConnection.HTTP_OK) {
                    append = false;
                    current = 0;
                    startBytes = 0;
                    total = length;
                } else {
                    finish(code >= 400 && code < 600 ? code : Downloads.Impl.STATUS_UNHANDLED_HTTP_CODE);
                    return;
                }
                contentType = connection.getContentType();
                mimetype = contentType == null ? null : contentType.split(";")[0].trim();

                ContentValues values = new ContentValues();
                values.put("status", Downloads.Impl.STATUS_RUNNING);
                values.put("total_bytes", total);
                values.put("current_bytes", current);
                values.put("mimetype", mimetype);
                values.put("_data", path);
                // a row paused or removed meanwhile is left as it is
                if (resolver().update(rowUri, values, "control = ?",
                        new String[] {String.valueOf(Downloads.Impl.CONTROL_RUN)}) == 0) {
                    return;
                }
                report(Downloads.Impl.STATUS_RUNNING);

                if (dest.getParentFile() != null) {
                    dest.getParentFile().mkdirs();
                }
                try {
                    out = new FileOutputStream(dest, append);
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "cannot write " + dest, e);
                    finish(Downloads.Impl.STATUS_FILE_ERROR);
                    return;
                }
                in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                long lastUpdate = System.currentTimeMillis();
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    long now = System.currentTimeMillis();
                    if (now - lastUpdate >= UPDATE_INTERVAL) {
                        lastUpdate = now;
                        ContentValues progress = new ContentValues();
                        progress.put("status", Downloads.Impl.STATUS_RUNNING);
                        progress.put("current_bytes", current);
                        if (resolver().update(rowUri, progress, "control = ?",
                                new String[] {String.valueOf(Downloads.Impl.CONTROL_RUN)}) == 0) {
                            return;
                        }
                        report(Downloads.Impl.STATUS_RUNNING);
                    }
                }
                out.close();
                out = null;
                if (!stillWanted()) {
                    return;
                }
                if (total < 0) {
                    total = current;
                }
                finish(Downloads.Impl.STATUS_SUCCESS);
            } catch (IOException e) {
                Log.e(TAG, "download " + id + " failed", e);
                if (stillWanted()) {
                    finish(Downloads.Impl.STATUS_HTTP_DATA_ERROR);
                }
            } finally {
                close(out);
                close(in);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /** False once the row is gone or paused (control 1). */
        private boolean stillWanted() {
            Cursor cursor = resolver().query(rowUri, new String[] {"control"}, null, null, null);
            if (cursor == null) {
                return false;
            }
            try {
                return cursor.moveToFirst() && cursor.getInt(0) == Downloads.Impl.CONTROL_RUN;
            } finally {
                cursor.close();
            }
        }

        private void finish(int status) {
            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("current_bytes", current);
            values.put("total_bytes", total);
            resolver().update(rowUri, values, null, null);
            report(status);
        }

        private void report(int status) {
            long elapsed = Math.max(1, System.currentTimeMillis() - startTime);
            long speed = (current - startBytes) * 1000 / elapsed;
            ProgressHelper.report(id, url, hint, path, contentType, mimetype, total, current, speed,
                    DownloadManager.translateStatus(status));
        }

        private static void close(java.io.Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // nothing more to do with it
                }
            }
        }
    }
}
