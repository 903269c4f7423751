/*
 * Runs on the main thread. It copies the observer's listeners while holding the observer's lock,
 * then calls them after the lock is released. A listener can therefore add or remove listeners
 * during its callback without changing the loop, and no callback runs under the lock. Every
 * listener gets the same list instance.
 */
package com.ixnonex.tvpay.common.download;

import com.ixnonex.tvpay.common.download.ext.DownloadAppItem;
import com.ixnonex.tvpay.common.download.ext.DownloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted by the AllDownloadsObserver to the main thread: hands the list of all downloads to each
 * of its listeners.
 */
final class ListenersNotifier implements Runnable {
    final DownloadManagerHelper.AllDownloadsObserver observer;
    final List<DownloadAppItem> list;

    ListenersNotifier(DownloadManagerHelper.AllDownloadsObserver observer, List<DownloadAppItem> list) {
        this.observer = observer;
        this.list = list;
    }

    public void run() {
        List<DownloadListener> listeners;
        synchronized (observer) {
            // A null set means there are no listeners, so there is nothing to do.
            if (observer.listeners == null) {
                return;
            }
            listeners = new ArrayList<DownloadListener>(observer.listeners);
        }
        for (DownloadListener listener : listeners) {
            listener.onDownloadsChanged(list);
        }
    }
}
