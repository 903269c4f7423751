package com.bellavio.app.fragment;

import android.graphics.Bitmap;
import android.view.View;

class StartImageLoadListener extends com.b.a.b.f.c {
	final StartFragment fragment;
    StartImageLoadListener(StartFragment paramStartFragment)
    {
        this.fragment = paramStartFragment;
    }

    /**
     * When this runs, the loading indicator is hidden and the skip button is shown. Skipping is
     * offered only from then on.
     */
    @Override
    public void a(String paramString, View paramView, Bitmap paramBitmap)
    {
        fragment.mLoadingIndicator.setVisibility(View.GONE);
        fragment.mTextViewSkip.setVisibility(View.VISIBLE);
    }
}
