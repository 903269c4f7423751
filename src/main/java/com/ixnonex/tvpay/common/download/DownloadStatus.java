package com.ixnonex.tvpay.common.download;

/**
 * A download's state, with the status codes of the download manager's query (1, 2, 4, 8, 16).
 */
public enum DownloadStatus {
    STATUS_PENDING(1),
    STATUS_RUNNING(2),
    STATUS_PAUSED(4),
    STATUS_SUCCESSFUL(8),
    STATUS_FAILED(16);

    private final int statusCode;

    DownloadStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** null for a code that is none of these. */
    public static DownloadStatus getStatus(int code) {
        for (DownloadStatus status : values()) {
            if (status.statusCode == code) {
                return status;
            }
        }
        return null;
    }
}
