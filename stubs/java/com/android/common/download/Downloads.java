// Stands in for com.android.common.download.Downloads, the embedded copy of the hidden
// android.provider.Downloads contract: only Impl.CONTENT_URI, the address of this app's own
// download provider (DownloadProvider).
package com.android.common.download;

import android.net.Uri;

public final class Downloads {

    private Downloads() {
    }

    public static final class Impl {

        static final String AUTHORITY = "com.bellavio.app.downloads";

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");

        // raw status values kept in the provider's status column
        static final int STATUS_PENDING = 190;
        static final int STATUS_RUNNING = 192;
        static final int STATUS_PAUSED_BY_APP = 193;
        static final int STATUS_WAITING_FOR_NETWORK = 195;
        static final int STATUS_QUEUED_FOR_WIFI = 196;
        static final int STATUS_SUCCESS = 200;
        static final int STATUS_UNKNOWN_ERROR = 491;
        static final int STATUS_FILE_ERROR = 492;
        static final int STATUS_UNHANDLED_HTTP_CODE = 494;
        static final int STATUS_HTTP_DATA_ERROR = 495;

        static final int CONTROL_RUN = 0;
        static final int CONTROL_PAUSED = 1;

        private Impl() {
        }
    }
}
