package com.ixnonex.tvpay.common.download.ext;

import java.util.List;

/**
 * Follows all downloads; called on the main thread.
 */
public interface DownloadListener {

    /** All downloads after a change; null when there are none. */
    void onDownloadsChanged(List<DownloadAppItem> items);
}
