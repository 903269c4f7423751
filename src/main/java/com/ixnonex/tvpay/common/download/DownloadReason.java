package com.ixnonex.tvpay.common.download;

/**
 * Why a download is paused or failed, with the reason codes of the download manager's query.
 */
public enum DownloadReason {
    PAUSED_WAITING_FOR_NETWORK(2),
    PAUSED_QUEUED_FOR_WIFI(3),
    PAUSED_UNKNOWN(4),
    ERROR_UNKNOWN(1000),
    ERROR_FILE_ERROR(1001),
    ERROR_UNHANDLED_HTTP_CODE(1002),
    ERROR_HTTP_DATA_ERROR(1004);

    private final int reasonCode;

    DownloadReason(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    /** null for a code that is none of these (0 while pending, running or successful). */
    public static DownloadReason getReason(int code) {
        for (DownloadReason reason : values()) {
            if (reason.reasonCode == code) {
                return reason;
            }
        }
        return null;
    }
}
