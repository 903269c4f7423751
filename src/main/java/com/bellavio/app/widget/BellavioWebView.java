/*
 * A WebView that lays a red horizontal progress bar over its content, turns on JavaScript, zoom
 * and script-opened windows, turns off caching, and reports load progress to an optional
 * WebViewCallback delegate. The inner chrome client drives the progress bar and the pageLoaded and
 * firstLoad flags, and sends each new window into the view given through setHiddenWebView, or into
 * a fresh WebView once that view has history. When scaleToFit is on, onSizeChanged derives an
 * initial zoom percentage from the ratio of screen width to view width.
 */
package com.bellavio.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

public class BellavioWebView extends WebView {

    protected WebViewCallback delegate;

    private boolean firstLoad = true;

    private boolean pageLoaded;

    protected int initialScale = 0;

    protected boolean scaleToFit = true;

    // 可通过此hiddenWebView代理WebView中产生新WebPage的过程
    protected WebView hiddenWebView;

    protected ProgressBar progressBar;

    public BellavioWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Placed at x 0, y -12, so the bar starts 12 pixels above the top edge of the page area
        // and spans the full width.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, -12);
        progressBar.setLayoutParams(layoutParams);
        // the ProgressDrawable: Indeterminate(不确定) / determinate(确定)
        progressBar.getProgressDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);
        addView(progressBar);
        WebSettings settings = getSettings();
        //启用JS
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pages are always fetched again instead of being served from the HTTP cache or the
        // application cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //启动对多窗口的支持，使用WebChromeClient的onCreateWindow函数
        settings.setSupportMultipleWindows(true);
        //启动通过JS开启新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        setWebChromeClient(new WebViewChromeClient());
        setWebViewClient(new BellavioWebViewClient(this));
    }

    public class WebViewChromeClient extends WebChromeClient {

        /**
         * Made when the chrome client is built and replaced in onCreateWindow each time the hidden
         * view already has history.
         */
        WebView popupView = new WebView(getContext());
        final BellavioWebView webView = BellavioWebView.this;

        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
            // The local variable hides the outer webView field. With no hidden view set, returning
            // false tells WebView that no window was created.
            WebView webView = hiddenWebView;
            if(webView != null) {
                // A non-empty back/forward list means the hidden view has already loaded pages, so
                // the popup gets a new WebView instead.
                if (webView.copyBackForwardList().getSize() > 0) {
                    popupView = new WebView(getContext());
                    webView = popupView;
                }
                webView.setWebViewClient(new PopupWebViewClient(this));
                // The transport carried by resultMsg hands the chosen view to WebView, and sending
                // the message makes it load the new window there; returning true confirms it was
                // handled.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(webView);
                resultMsg.sendToTarget();
                return true;
            }
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Cleared on the first progress report, so isFirstLoad() is true only until loading
            // begins.
            firstLoad = false;
            // At 100 the bar is hidden. The delegate is told before pageLoaded is set, so
            // isPageLoaded() read inside onLoadCompleted still gives the previous value.
            if(newProgress >= 100) {
                progressBar.setVisibility(GONE);
                if(delegate != null) {
                    delegate.onLoadCompleted();
                }
                pageLoaded = true;
            } else {
                // Shows the bar again when a new load starts after an earlier one finished.
                if(progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
                if(delegate != null) {
                    delegate.onWebviewProgress(newProgress);
                }
                pageLoaded = false;
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Calls Display.getSize(Point) by reflection. Any exception, such as NoSuchMethodException
     * where the method does not exist, falls back to getWidth and getHeight.
     */
    void getDisplaySize(Display display, Point outSize) {
        // Display.getSize via reflection, falling back to width/height
        try {
            Method method = Display.class.getMethod("getSize",
                    Class.forName("android.graphics.Point"));
            method.invoke(display, outSize);
        }
        catch (Exception e) {
            outSize.x = display.getWidth();
            outSize.y = display.getHeight();
        }
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public WebViewCallback getDelegate() {
        return delegate;
    }

    public WebView getHiddenWebView() {
        return hiddenWebView;
    }

    @Override
    protected void onSizeChanged (int w, int h, int ow, int oh) {
        super.onSizeChanged(w,h,ow,oh);
        // A width of 0 would make the ratio infinite.
        if (scaleToFit && w !=0) {
            Point size = new Point();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            getDisplaySize(wm.getDefaultDisplay(), size);
            int screenWidth = size.x;
            // Screen width over view width, as a percentage minus 10. A 1080-pixel screen and a
            // 1080-pixel view give 100 − 10 = 90; a 540-pixel view gives 200 − 10 = 190.
            Double value =  new Double(screenWidth)/new Double(w);
            Double sizeI = value * 100;
            sizeI = sizeI - 10;
            // initialScale holds the last value applied, so the scale is set again only when the
            // size changes it.
            if (sizeI.intValue() != initialScale) {
                initialScale = sizeI.intValue();
                setInitialScale(sizeI.intValue());
            }
        }
    }

    public void setDelegate(WebViewCallback delegate) {
        this.delegate = delegate;
    }

    public void setHiddenWebView(WebView hiddenWebView) {
        this.hiddenWebView = hiddenWebView;
    }

    public void setScaleToFit(boolean scaleToFit) {
        this.scaleToFit = scaleToFit;
    }

    /**
     * Of these callbacks, this class itself calls only onWebviewProgress and onLoadCompleted, both
     * from the chrome client.
     */
    public interface WebViewCallback {

        void onWebviewProgress(int progress);

        void onLoadCompleted();

        void onWantOpenNewWebview(String url, String data, boolean tabbarShow, boolean left, boolean nav, boolean share, String title);

        void onPageStarted(String url);
    }
}
