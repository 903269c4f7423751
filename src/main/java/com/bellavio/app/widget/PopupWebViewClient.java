/*
 * Catches loads that start in a popup web view: each one is logged and, if the host web view has a
 * delegate, handed to it to open the URL in a new web view titled with the deposit activity title
 * string. The page start is not forwarded to the base client.
 */
package com.bellavio.app.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellavio.app.R;
import com.bellavio.app.util.AppLog;

/**
 * @see BellavioWebView
 *      <p>
 *      弹出窗口要加载的页面交给新的 WebView 打开
 */
class PopupWebViewClient extends WebViewClient {
    final BellavioWebView.WebViewChromeClient host;


    PopupWebViewClient(BellavioWebView.WebViewChromeClient chromeClient) {
        super();
        this.host = chromeClient;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppLog.log("popup load url: " + url);
        if (host.webView.delegate != null) {
            host.webView.delegate.onWantOpenNewWebview(
                    url,
                    host.webView.getResources().getString(R.string.deposit_activity_title),
                    false, false, true, true, "line");
        }
    }
}
