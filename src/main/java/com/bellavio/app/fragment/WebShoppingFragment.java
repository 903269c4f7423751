/*
 * Hosts an in-app web view for browsing a shopping site and lets the user hand the current page to
 * a product detail screen, the cart or an options dialog. The site id, title and URL travel from
 * newInstance through the arguments bundle. onCreate copies them into fields, and initView uses
 * them to title the screen and load the page. Alongside browsing, the base data machinery fetches
 * a host list under one request tag. clearData starts the request, parseData turns the hosts array
 * into Remark items, and onDataLoaded copies their text into productPrefixes, which
 * isValidProductUrl checks when Buy is tapped.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.Remark;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;
import com.bellavio.app.widget.BellavioWebView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebShoppingFragment extends BaseRefreshableFragment implements BellavioWebView.WebViewCallback {
    @Bind(R.id.titlebar_title) protected TextView mTextViewTitle;
    @Bind(R.id.webview) protected BellavioWebView mWebView;
    @Bind(R.id.product_web_back) protected Button mBtnGoBack;
    @Bind(R.id.product_web_forward) protected Button mBtnGoForward;
    @Bind(R.id.shoppingCartNumIndicator) protected TextView mTextViewShoppingCartNum;

    protected String siteId;
    protected String siteTitle;
    protected String siteUrl;
    /**
     * These are the hosts accepted by isValidProductUrl, and the list is empty until the host list
     * loads, so Buy reports an invalid URL before then.
     */
    protected ArrayList productPrefixes = new ArrayList();

    public WebShoppingFragment() {
    }

    /**
     * The arguments go into the bundle so they survive fragment re-creation, and onCreate reads
     * them back under the same keys.
     */
    public static WebShoppingFragment newInstance(String siteId, String siteTitle, String siteUrl) {
        WebShoppingFragment fragment = new WebShoppingFragment();

        Bundle args = new Bundle();
        args.putString("KEY_SITE_ID", siteId);
        args.putString("KEY_SITE_TITLE", siteTitle);
        args.putString("KEY_SITE_URL", siteUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onDataLoaded(ArrayList listResult, String requestTag) {
        if(requestTag.equals("CACHEKEY_GET_VALID_PRODUCTPREFIX")) {
            // The list is replaced, not merged, so a repeated load leaves no hosts from an earlier
            // response.
            productPrefixes.clear();

            for(int i=0;i<listResult.size();++i) {
                Remark remark = (Remark) listResult.get(i);
                productPrefixes.add(remark.getRemark());
            }
        }

        super.onDataLoaded(listResult, requestTag);
    }

    /**
     * Returns true when the web view had history to step back through, meaning the key was
     * consumed, and returns false to leave the back key to the caller.
     */
    public boolean onBackKeyPressed(int keyCode, KeyEvent event) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            updateNavButtons();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected ArrayList parseData(JSONObject jsonObj, String requestTag) {
        ArrayList listResult = new ArrayList();

        if(requestTag.equals("CACHEKEY_GET_VALID_PRODUCTPREFIX")) {
            // Only status 0 with a hosts array yields items, and any other response gives an empty
            // list, which onDataLoaded turns into an empty host set.
            int status = jsonObj.optInt("status");
            if (status == 0) {
                JSONArray jsonArray = jsonObj.optJSONArray("hosts");

                if(jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        String url = jsonArray.optString(i);
                        listResult.add(new Remark(url));
                    }
                }
            }
        }

        return listResult;
    }

    @Override
    protected void clearData(String requestTag) {
        if (requestTag.equals("CACHEKEY_GET_VALID_PRODUCTPREFIX")) {
            // Issues the host-list request with an adapter from createAdapter, tagged with the
            // same key that parseData and onDataLoaded check.
            ApiEndpoints.getTaobaoItemHosts(createAdapter(), "CACHEKEY_GET_VALID_PRODUCTPREFIX");
        }
    }

    @Override
    public void onLoadCompleted() {
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    @Override
    protected String getRequestTag(String requestTag) {
        return requestTag;
    }

    @Override
    protected void onLoadDataFailed(String requestTag) {
        super.onLoadDataFailed(requestTag);
    }

    protected boolean isValidProductUrl(String url) {
        int startIndex = url.indexOf("//");
        if (startIndex == -1) {
            return false;
        }
        else {
            startIndex += 2;
            int endIndex = url.indexOf("/", startIndex);
            if(endIndex == -1) {
                return false;
            }
            else {
                String host = url.substring(startIndex, endIndex);
                return productPrefixes.contains(host);
            }
        }
    }

    @Override
    protected String[] getRequestTags() {
        String [] requestTags = new String[1];
        requestTags[0] = "CACHEKEY_GET_VALID_PRODUCTPREFIX";
        return requestTags;
    }

    /**
     * The badge shows the cart count only when it is above zero, and when the user is logged in
     * with no stored credential the badge is left unchanged.
     */
    protected void updateCartBadge() {
        // Update badge numbers
        if (BellavioApplication.getInstance().isLoggedIn()) {
            UserAccount loginCred = BellavioApplication.getInstance().getLoginCredential();

            if (loginCred != null) {
                int cartNum = loginCred.getCartNum();
                if (cartNum > 0) {
                    mTextViewShoppingCartNum.setVisibility(View.VISIBLE);
                } else {
                    mTextViewShoppingCartNum.setVisibility(View.INVISIBLE);
                }
                mTextViewShoppingCartNum.setText(String.valueOf(cartNum));
            }
        }
        else {
            mTextViewShoppingCartNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_shopping;
    }

    protected void setupWebView() {
        AppLog.log("url to browse: " + siteUrl);

        mWebView.setPadding(0, 0, 0, 0);
        mWebView.setScaleToFit(true);
        // Setting the delegate routes page callbacks such as onPageStarted back to this fragment,
        // which keeps the navigation buttons current as pages change.
        mWebView.setDelegate(this);
        // DOM storage lets loaded pages use web storage such as localStorage.
        mWebView.getSettings().setDomStorageEnabled(true);

        // Navigate to here
        mWebView.loadUrl(siteUrl);
    }

    protected void updateNavButtons() {
        // Update navigation buttons availability
        if (mWebView.canGoBack()) {
            mBtnGoBack.setEnabled(true);
        }
        else {
            mBtnGoBack.setEnabled(false);
        }

        if (mWebView.canGoForward()) {
            mBtnGoForward.setEnabled(true);
        }
        else {
            mBtnGoForward.setEnabled(false);
        }
    }

    @Override
    public void initView(View v) {
        // siteTitle and siteUrl were set in onCreate, which runs before the view is built, and the
        // web view and buttons are set up before the base initView runs.
        mTextViewTitle.setText(siteTitle);

        setupWebView();
        updateNavButtons();

        super.initView(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one passed to startLoginForResult in onBtnCartClicked, so a
        // successful login repeats the cart action, which goes to the cart if the app now reports
        // a logged-in user.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                this.onBtnCartClicked(null);
            }
        }
    }

    @OnClick(R.id.product_web_back)
    public void onBtnBackClicked(View v) {
        // Buttons are refreshed right after goBack, and onPageStarted refreshes them again once
        // the new page begins loading.
        mWebView.goBack();
        updateNavButtons();
    }

    @OnClick(R.id.product_detail_buy)
    protected void onBtnBuyClicked(View v) {
        BaseActivity baseAct = (BaseActivity)getActivity();
        String url = mWebView.getUrl();
        AppLog.log("url current browsing: " + url);

        // Now determine whether should open product detail page directly
        if (url != null && isValidProductUrl(url)) {
            IntentLauncher.startProductDetail(getActivity(), url);
        }
        else {
            baseAct.onCount(R.string.webshopping_invalid_url);
        }
    }

    @OnClick(R.id.product_detail_addcart)
    public void onBtnCartClicked(View v) {
        // Ask the user to log in first
        if (!BellavioApplication.getInstance().isLoggedIn()) {
            IntentLauncher.startLoginForResult(this, 0);
        }
        else {
            IntentLauncher.startShoppingCart(getActivity());
        }
    }

    @OnClick(R.id.titlebar_close)
    public void onBtnCloseClicked(View v) {
        // This closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.product_web_forward)
    public void onBtnForwardClicked(View v) {
        mWebView.goForward();
        updateNavButtons();
    }

    @OnClick(R.id.titlebar_more)
    public void onBtnMoreClicked(View v) {
        // The dialog gets the page shown now rather than siteUrl, so its actions apply to wherever
        // the user has browsed.
        WebShoppingOptionDialogFragment fragment = WebShoppingOptionDialogFragment.newInstance(mWebView.getUrl());
        fragment.show(getChildFragmentManager(), "TAG_WEBSHOPPING_OPTION");
    }

    @OnClick(R.id.titlebar_refresh)
    public void onBtnRefreshClicked(View v) {
        mWebView.reload();
        updateNavButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the site fields stay null.
        Bundle args = getArguments();
        if (args != null) {
            String siteId = args.getString("KEY_SITE_ID");
            String siteTitle = args.getString("KEY_SITE_TITLE");
            String siteUrl = args.getString("KEY_SITE_URL");
            this.siteId = siteId;
            this.siteTitle = siteTitle;
            this.siteUrl = siteUrl;
        }
    }

    @Override
    public void onPageStarted(String url) {
        AppLog.log("onPageStarted: " + url);
        updateNavButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is refreshed on every resume, so a cart count changed while another screen was
        // in front shows here.
        updateCartBadge();
    }

    /**
     * Requests to open a new web view and progress updates are ignored by this screen.
     */
    @Override
    public void onWantOpenNewWebview(String url, String text, boolean close, boolean reload, boolean keep, boolean home, String html) {
    }

    @Override
    public void onWebviewProgress(int progress) {

    }
}
