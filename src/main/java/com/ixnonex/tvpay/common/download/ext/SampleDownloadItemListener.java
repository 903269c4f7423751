/*
 * A DownloadItemListener whose callbacks do nothing and which keeps a Context for subclasses that
 * override them.
 */
package com.ixnonex.tvpay.common.download.ext;

import android.content.Context;

import com.ixnonex.tvpay.common.download.DownloadConfiguration;

/**
 * A DownloadItemListener that does nothing; subclasses override what they need.
 */
public class SampleDownloadItemListener implements DownloadItemListener {

    protected final Context context;

    public SampleDownloadItemListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadProcessing(DownloadAppItem item) {
    }

    @Override
    public void onDownloadFailed(DownloadAppItem item, DownloadConfiguration.LocalFailReason reason) {
    }
}
