// Stands in for com.android.common.download.ProgressHelper of the embedded download provider:
// the hook through which the download threads of DownloadService report progress.
package com.android.common.download;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ProgressHelper {

    public interface DownloadProgressCallback {
        void onDownloading(long id, String url, String saveUri, String filename, String contentType,
                String mimetype, long total, long current, long speed, int status);
    }

    private static final Set<DownloadProgressCallback> callbacks = new CopyOnWriteArraySet<DownloadProgressCallback>();

    /** Adding the same callback again keeps one registration. */
    public static void addDownloadListener(DownloadProgressCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /** Called from a download thread; status is the public code (1/2/4/8/16) of DownloadManager. */
    static void report(long id, String url, String saveUri, String filename, String contentType,
            String mimetype, long total, long current, long speed, int status) {
        for (DownloadProgressCallback callback : callbacks) {
            callback.onDownloading(id, url, saveUri, filename, contentType, mimetype, total, current, speed, status);
        }
    }
}
