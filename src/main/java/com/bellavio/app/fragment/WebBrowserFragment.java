/*
 * Shows a web page inside a fragment. A factory packs the URL and feature switches into the
 * arguments, onCreate reads them back, and initView wires the custom web view, its hidden
 * companion and this fragment as delegate. initView then loads the page with GET, or with POST
 * when post data was set first. When enabled, a JavaScript bridge lets the page read a stored
 * credential, report a result the host reads through the two getters, and open a product screen.
 * The URL of the last started page is kept so the bridge can check which site asks for the
 * credential.
 */
package com.bellavio.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.R;
import com.bellavio.app.activity.WebBrowserActivity;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.IntentLauncher;
import com.bellavio.app.widget.BellavioWebView;

public class WebBrowserFragment extends BaseFragment implements BellavioWebView.WebViewCallback {

    public static final String KEY_BROWSER_URL = "KEY_BROWSER_URL";
    public static final String KEY_BROWSER_ENABLE_NAVIGATOR = "KEY_BROWSER_ENABLE_NAVIGATOR";
    public static final String KEY_BROWSER_ENABLE_PROGRESS = "KEY_BROWSER_ENABLE_PROGRESS";
    public static final String KEY_BROWSER_PROGRESS_STYLE = "KEY_BROWSER_PROGRESS_STYLE";
    public static final String KEY_BROWSER_ENABLE_JS_COMMUNICATION = "KEY_BROWSER_ENABLE_JS_COMMUNICATION";
    public static final String KEY_BROWSER_AUTOSCALE_FIT = "KEY_BROWSER_AUTOSCALE_FIT";
    public static final String KEY_BROWSER_POSTDATA = "KEY_BROWSER_POSTDATA";

    private String mToBrowserUrl;
    private boolean mEnableNavigator;
    private boolean mEnableProgress;
    /**
     * Defaults used when there are no arguments: scale to fit on, bridge off. onCreate falls back
     * to the same values for missing keys.
     */
    private boolean mScaleToFit = true;
    private boolean mEnableJSCommunication = false;
    /**
     * Body for a POST request; it only matters if setPostData is called before initView, because
     * the single initial load happens there.
     */
    private byte[] mPostData;

    @Bind(R.id.webview)
    protected BellavioWebView mWebView;

    @Bind(R.id.webview_hidden)
    protected WebView mHiddenWebView;

    @Bind(R.id.btn_back)
    protected ImageButton mBtnBack;

    @Bind(R.id.btn_forward)
    protected ImageButton mBtnForward;

    @Bind(R.id.btn_stop)
    protected ImageButton mBtnStop;

    @Bind(R.id.btn_refresh)
    protected ImageButton mBtnRefresh;

    @Bind(R.id.layout_webview_navigate_btn)
    protected LinearLayout mBtnContainer;

    /**
     * Created in onCreate for every instance, even when it is not attached to the page, so the
     * result getters work either way.
     */
    private JavascriptCommunication jsObject = null;

    /** The page that started loading last, kept for the bridge, which runs on another thread. */
    private volatile String mPageUrl;

    public static WebBrowserFragment newInstance(String url, boolean enableNavigator, boolean enableProgress, boolean enableJSCommunication, boolean autoscaleToFit) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BROWSER_URL, url);
        args.putBoolean(KEY_BROWSER_ENABLE_NAVIGATOR, enableNavigator);
        args.putBoolean(KEY_BROWSER_ENABLE_PROGRESS, enableProgress);
        args.putBoolean(KEY_BROWSER_ENABLE_JS_COMMUNICATION, enableJSCommunication);
        args.putBoolean(KEY_BROWSER_AUTOSCALE_FIT, autoscaleToFit);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_browser;
    }

    @OnClick(R.id.btn_back)
    public void onBtnBackClicked(View btn) {
        if(mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    public byte[] getPostData() {
        return mPostData;
    }

    public void setPostData(byte[] data) {
        mPostData = data;
    }

    @OnClick(R.id.btn_forward)
    public void onBtnForwardClicked(View btn) {
        if(mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    @OnClick(R.id.btn_stop)
    public void onBtnStopClicked(View btn) {
        mWebView.stopLoading();
    }

    @OnClick(R.id.btn_refresh)
    public void onBtnRefreshClicked(View btn) {
        mWebView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(null != bundle) {
            mToBrowserUrl = bundle.getString(KEY_BROWSER_URL);
            mEnableNavigator = bundle.getBoolean(KEY_BROWSER_ENABLE_NAVIGATOR);
            mEnableProgress = bundle.getBoolean(KEY_BROWSER_ENABLE_PROGRESS);
            mScaleToFit = bundle.getBoolean(KEY_BROWSER_AUTOSCALE_FIT, true);
            mEnableJSCommunication = bundle.getBoolean(KEY_BROWSER_ENABLE_JS_COMMUNICATION, false);
        }
        jsObject = new JavascriptCommunication(getActivity());
    }

    @Override
    public void onDestroy() {
        // Undoes the links made in initView before teardown, so the web view no longer refers to
        // the hidden view or calls back into this fragment.
        mWebView.setHiddenWebView(null);
        mWebView.setDelegate(null);
        super.onDestroy();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        mWebView.setPadding(0, 0, 0, 0);
        // The hidden view and delegate are set before any load so callbacks from the first page,
        // such as onPageStarted, already reach this fragment.
        mWebView.setHiddenWebView(mHiddenWebView);
        mWebView.setDelegate(this);
        mWebView.setScaleToFit(mScaleToFit);
        if (mEnableJSCommunication) {
            // Added before the first load, since a WebView exposes a newly added interface to
            // pages only from the next load on. Page script reaches it as
            // window.JavaScriptInterface.
            mWebView.addJavascriptInterface(jsObject, "JavaScriptInterface");
        }
        if (mToBrowserUrl != null) {
            // Example: if setPostData is called on a new instance before it is shown, the URL is
            // requested by POST with that body; otherwise a plain GET load runs.
            if (mPostData != null) {
                AppLog.log("post url");
                mWebView.postUrl(mToBrowserUrl, mPostData);
            } else {
                AppLog.log("load url");
                mWebView.loadUrl(mToBrowserUrl);
            }
        }

        if(mEnableNavigator) {
            mBtnContainer.setVisibility(View.VISIBLE);
        }
        else {
            mBtnContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWebviewProgress(int progress) {
        AppLog.log("on webview progress: " + progress);
    }

    @Override
    public void onWantOpenNewWebview(String url, String title, boolean enableShareToButton, boolean enableNavigator,
                                     boolean enableProgress, boolean enableJSCommunication, String progressStyle)
    {
        AppLog.log("on want open new webview: " + url);

        Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("KEY_WEBBROWSER_TITLE", title);
        intent.putExtra("KEY_WEBBROWSER_ENABLE_SHARETO", enableShareToButton);
        intent.putExtra(KEY_BROWSER_URL, url);
        intent.putExtra(KEY_BROWSER_ENABLE_NAVIGATOR, enableNavigator);
        intent.putExtra(KEY_BROWSER_ENABLE_PROGRESS, enableProgress);
        intent.putExtra(KEY_BROWSER_PROGRESS_STYLE, progressStyle);
        intent.putExtra(KEY_BROWSER_ENABLE_JS_COMMUNICATION, enableJSCommunication);
        // Scale to fit is always off for the new screen, whatever this fragment uses. The
        // no-animation flag together with the zero transition below makes the switch instant.
        intent.putExtra(KEY_BROWSER_AUTOSCALE_FIT, false);

        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(0,0);
    }

    @Override
    public void onLoadCompleted() {
        AppLog.log("on webview load completed");
    }

    @Override
    public void onPageStarted(String url) {
        // Written by the web view callback and read by read_credential on the bridge thread, which
        // is why the field is volatile.
        mPageUrl = url;
    }

    public boolean getWebPageResult() {
        if (jsObject != null) {
            return jsObject.getWebpageResultFlag();
        }
        return false;
    }

    /**
     * Returns "" only before onCreate. After that the bridge exists and the value is null until
     * the page calls set_webpage_result.
     */
    public String getWebPageResultData() {
        if (jsObject != null) {
            return jsObject.getWebPageResultData();
        }
        return "";
    }

    /**
     * Object exposed to page script; its annotated methods run on a WebView background thread, not
     * the UI thread.
     */
    public class JavascriptCommunication {
        private Context mContext;

        private boolean mWebPageResult;
        private String mWebPageResultData;

        public JavascriptCommunication(Context c) {
            mContext = c;
        }

        public boolean getWebpageResultFlag() {
            return mWebPageResult;
        }

        public String getWebPageResultData() {
            return mWebPageResultData;
        }

        @JavascriptInterface
        public String read_credential() {
            // Only the shop's own pages get the credential.
            String host = mPageUrl == null ? null : Uri.parse(mPageUrl).getHost();
            if (host == null || !(host.equals("shop.example") || host.endsWith(".shop.example"))) {
                return "";
            }
            String result = AppPrefs.getString2("KEY_LASTLOGINED_USER_CREDENTIAL", "");
            return result;
        }

        @JavascriptInterface
        public void set_webpage_result(boolean success, String data) {
            // Kept for the host to read later through the fragment's getters; each call overwrites
            // the previous values.
            mWebPageResult = success;
            mWebPageResultData = data;
        }

        @JavascriptInterface
        public void show_productdetail(final String productUrl) {
            // Posting through a view moves the launch from the bridge thread to the UI thread
            // after 200 ms. getContext is checked because the fragment may be detached by the time
            // it runs.
            mBtnBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        IntentLauncher.startProductDetail(getContext(), productUrl);
                    }
                }
            }, 200L);
        }
    }
}
