// Stands in for com.android.common.download.DownloadManager of the embedded download library: the
// android.app.DownloadManager API over this app's own DownloadProvider (getInstance in place of
// getSystemService). query() answers in the public columns and codes of android.app.DownloadManager
// (status 1/2/4/8/16); remove() deletes the rows and their files.
package com.android.common.download;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

public class DownloadManager {

    static final int STATUS_PENDING = 1;
    static final int STATUS_RUNNING = 2;
    static final int STATUS_PAUSED = 4;
    static final int STATUS_SUCCESSFUL = 8;
    static final int STATUS_FAILED = 16;

    private static final String[] RAW_COLUMNS = {"_id", "uri", "hint", "title", "description", "mimetype",
            "total_bytes", "current_bytes", "status", "lastmod"};

    private static final String[] COLUMNS = {"_id", "uri", "local_uri", "title", "description", "media_type",
            "total_size", "bytes_so_far", "status", "reason", "last_modified_timestamp"};

    private static DownloadManager instance;

    private final ContentResolver resolver;

    private DownloadManager(Context context) {
        resolver = context.getContentResolver();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public static class Query {
        long[] ids;

        public Query setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }
    }

    private static String idSelection(long[] ids) {
        StringBuilder selection = new StringBuilder("_id IN (");
        for (int i = 0; i < ids.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        return selection.append(")").toString();
    }

    private static String[] idArgs(long[] ids) {
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = Long.toString(ids[i]);
        }
        return args;
    }

    /** Newest download first. */
    public Cursor query(Query query) {
        String selection = null;
        String[] args = null;
        if (query.ids != null) {
            selection = idSelection(query.ids);
            args = idArgs(query.ids);
        }
        MatrixCursor result = new MatrixCursor(COLUMNS);
        // Rows come newest id first here; android.app.DownloadManager sorts by last-modified time,
        // newest first, unless the query asks otherwise.
        Cursor raw = resolver.query(Downloads.Impl.CONTENT_URI, RAW_COLUMNS, selection, args, "_id DESC");
        if (raw == null) {
            return result;
        }
        try {
            while (raw.moveToNext()) {
                int status = raw.getInt(8);
                result.addRow(new Object[] {raw.getLong(0), raw.getString(1), raw.getString(2), raw.getString(3),
                        raw.getString(4), raw.getString(5), raw.getLong(6), raw.getLong(7),
                        translateStatus(status), translateReason(status), raw.getLong(9)});
            }
        } finally {
            raw.close();
        }
        return result;
    }

    /** Returns the number of rows removed. */
    public int remove(long... ids) {
        // Null or empty ids give 0 here, where android.app.DownloadManager.remove throws
        // IllegalArgumentException.
        if (ids == null || ids.length == 0) {
            return 0;
        }
        return resolver.delete(Downloads.Impl.CONTENT_URI, idSelection(ids), idArgs(ids));
    }

    /** The provider's raw status as the public code. */
    static int translateStatus(int status) {
        switch (status) {
            case Downloads.Impl.STATUS_PENDING:
                return STATUS_PENDING;
            case Downloads.Impl.STATUS_RUNNING:
                return STATUS_RUNNING;
            case Downloads.Impl.STATUS_PAUSED_BY_APP:
            case Downloads.Impl.STATUS_WAITING_FOR_NETWORK:
            case Downloads.Impl.STATUS_QUEUED_FOR_WIFI:
                return STATUS_PAUSED;
            case Downloads.Impl.STATUS_SUCCESS:
                return STATUS_SUCCESSFUL;
            // Any status outside these cases, such as waiting-to-retry, reads as failed here;
            // android.app.DownloadManager reports waiting-to-retry as paused.
            default:
                return STATUS_FAILED;
        }
    }

    /**
     * The public reason for a paused or failed download, 0 otherwise: PAUSED_WAITING_FOR_NETWORK 2,
     * PAUSED_QUEUED_FOR_WIFI 3, PAUSED_UNKNOWN 4, ERROR_UNKNOWN 1000, ERROR_FILE_ERROR 1001,
     * ERROR_UNHANDLED_HTTP_CODE 1002 (any HTTP error), ERROR_HTTP_DATA_ERROR 1004.
     */
    static int translateReason(int status) {
        switch (translateStatus(status)) {
            case STATUS_PAUSED:
                if (status == Downloads.Impl.STATUS_WAITING_FOR_NETWORK) {
                    return 2;
                }
                if (status == Downloads.Impl.STATUS_QUEUED_FOR_WIFI) {
                    return 3;
                }
                return 4;
            case STATUS_FAILED:
                if (status == Downloads.Impl.STATUS_FILE_ERROR) {
                    return 1001;
                }
                if (status == Downloads.Impl.STATUS_HTTP_DATA_ERROR) {
                    return 1004;
                }
                if (status == Downloads.Impl.STATUS_UNKNOWN_ERROR) {
                    return 1000;
                }
                // android.app.DownloadManager gives a real HTTP error such as 404 or 503 as the
                // reason itself; here each becomes 1002.
                if (status == Downloads.Impl.STATUS_UNHANDLED_HTTP_CODE || (status >= 400 && status < 600)) {
                    return 1002;
                }
                return 1000;
            default:
                return 0;
        }
    }
}
