/*
 * Once the start image has loaded, hides the fragment's loading indicator and shows its skip text.
 * Only onLoadingComplete is overridden, so the other loading events keep the default behaviour.
 */
package com.bellavio.app.fragment;

import android.graphics.Bitmap;
import android.view.View;

class StartImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final StartFragment fragment;
    StartImageLoadListener(StartFragment paramStartFragment)
    {
        this.fragment = paramStartFragment;
    }

    @Override
    public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
    {
        fragment.mLoadingIndicator.setVisibility(View.GONE);
        fragment.mTextViewSkip.setVisibility(View.VISIBLE);
    }
}
