package com.ixnonex.tvpay.common.download.ext;

import com.ixnonex.tvpay.common.download.DownloadConfiguration;

/**
 * Follows one download; called on the main thread.
 */
public interface DownloadItemListener {

    /** The download's new state; null once the download is gone. */
    void onDownloadProcessing(DownloadAppItem item);

    /** The item could not be handed to the download manager. */
    void onDownloadFailed(DownloadAppItem item, DownloadConfiguration.LocalFailReason reason);
}
