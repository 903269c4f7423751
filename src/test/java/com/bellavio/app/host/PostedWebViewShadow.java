package com.bellavio.app.host;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView keeps the address it was asked to load, but not one it was asked to post
 * to; this keeps that one too, and whether it was posted.
 */
@Implements(WebView.class)
public class PostedWebViewShadow extends ShadowWebView {

    private String posted;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        loadUrl(url);
        posted = url;
    }

    /** Whether the address last loaded was posted to. */
    public boolean wasPosted() {
        return posted != null && posted.equals(getLastLoadedUrl());
    }
}
