package com.ixnonex.tvpay.common.download;

import com.ixnonex.tvpay.common.download.ext.DownloadAppItem;
import com.ixnonex.tvpay.common.download.ext.DownloadItemListener;

import java.util.Set;

/**
 * Posted by an ItemObserver to the main thread: hands the item's new state to each of the
 * observer's listeners.
 */
final class ChangeNotifier implements Runnable {
    final DownloadManagerHelper.ItemObserver observer;
    final DownloadAppItem item;

    ChangeNotifier(DownloadManagerHelper.ItemObserver observer, DownloadAppItem item) {
        this.observer = observer;
        this.item = item;
    }

    public void run() {
        Set<DownloadItemListener> listeners = observer.listeners;
        if (listeners != null) {
            for (DownloadItemListener listener : listeners) {
                listener.onDownloadProcessing(item);
            }
        }
    }
}
