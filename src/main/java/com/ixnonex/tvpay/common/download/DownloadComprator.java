package com.ixnonex.tvpay.common.download;

/**
 * Tells whether a stored download belongs to a key (such as an app id).
 */
public interface DownloadComprator {

    boolean match(DownloadOutputItem item, String key);
}
