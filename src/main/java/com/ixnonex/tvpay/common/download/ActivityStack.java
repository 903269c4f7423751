package com.ixnonex.tvpay.common.download;

import com.ixnonex.tvpay.common.download.ext.DownloadAppItem;
import com.ixnonex.tvpay.common.download.ext.DownloadItemListener;

/**
 * Posted by DownloadManagerHelper to the main thread: tells the listener that the item failed
 * before it reached the download manager, and why.
 */
final class ActivityStack implements Runnable {
    final DownloadManagerHelper helper;
    final DownloadItemListener listener;
    final DownloadAppItem item;
    final DownloadConfiguration.LocalFailReason reason;

    ActivityStack(DownloadManagerHelper helper, DownloadItemListener listener, DownloadAppItem item,
            DownloadConfiguration.LocalFailReason reason) {
        this.helper = helper;
        this.listener = listener;
        this.item = item;
        this.reason = reason;
    }

    public void run() {
        listener.onDownloadFailed(item, reason);
    }
}
