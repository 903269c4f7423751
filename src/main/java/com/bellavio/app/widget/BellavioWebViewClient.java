/*
 * Reports each page that starts loading to the owning BellavioWebView's delegate, when one is set,
 * and writes every URL offered for override to AppLog before returning the base class's decision
 * unchanged.
 */
package com.bellavio.app.widget;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellavio.app.util.AppLog;

/**
 * Forwards page-start events to the owning BellavioWebView's delegate and logs overridden URLs.
 */
class BellavioWebViewClient extends WebViewClient {
    final BellavioWebView webView;

    BellavioWebViewClient(BellavioWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The delegate is optional; with none set, the page start is only passed to the base
        // class.
        if (webView.getDelegate() != null) {
            webView.getDelegate().onPageStarted(url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // the default implementation cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.log("override: " + url);
        // Nothing is intercepted here: the log line is a side effect and the base result is
        // returned as is.
        return super.shouldOverrideUrlLoading(view, url);
    }


}
