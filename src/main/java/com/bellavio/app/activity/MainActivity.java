/*
 * Runs the app's main screen: a bottom FragmentTabHost with five tabs, each showing its own
 * fragment, plus the startup work around it. initViewData builds TabInfo entries from string
 * resources, passes them to setupTabs, and schedules an upgrade check. onCreate registers for push
 * and binds the push token to the logged-in account. Each resume first applies any tab queued
 * through setPendingTab, then may ask the server for user info, then redraws the cart badge from
 * the cached account. The back key goes to an ExitHandler, and onTabChanged keeps each tab
 * indicator's selected state in line with the current tab.
 */
package com.bellavio.app.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.callback.LoadCallback;
import com.bellavio.app.fragment.HomepagePagerFragment;
import com.bellavio.app.fragment.InAppShoppingFragment;
import com.bellavio.app.fragment.MyBellavioFragment;
import com.bellavio.app.fragment.SearchProductFragment;
import com.bellavio.app.fragment.ShoppingCartFragment;
import com.bellavio.app.fragment.UpgradeDialogFragment;
import com.bellavio.app.model.AppUpdate;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.tab.TabInfo;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.ExitHandler;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class MainActivity
        extends BaseActivity
        implements TabHost.OnTabChangeListener, LoadCallback {
    // The back key handling helper object.
    private ExitHandler backKeyHandler;
    // The bottom tab host.
    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabhost;
    // The tab to select on the next resume, -1 for none.
    private int pendingTab = -1;
    // Whether the user information is being synced with the server.
    protected boolean syncing = false;

    /**
     * Sets which tab should be selected on the next resume.
     *
     * @param pTabId The candidate tab.
     */
    public void setPendingTab(int pTabId) {
        // This only stores the index. onResume applies it and resets it to -1, so a call made
        // while the activity is in the foreground takes effect on the next resume. The value
        // reaches setCurrentTab unchecked.
        pendingTab = pTabId;
    }

    /**
     * Pops up upgrade dialog.
     *
     * @param appUpdate The information of the new version.
     */
    protected void showUpgradeDialog(AppUpdate appUpdate) {
        UpgradeDialogFragment dialogFragment = UpgradeDialogFragment.newInstance(appUpdate);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The dialog is shown on the support fragment manager under the fixed tag
        // "TAG_UPGRADE_DIALOG".
        dialogFragment.show(fragmentManager, "TAG_UPGRADE_DIALOG");
    }

    /**
     * Initial the tab view by the given tab information.
     *
     * @param pInfo The tab information.
     */
    public void setupTabs(TabInfo[] pInfo) {
        // Setup the tab controller.
        mTabhost.setup(this, getSupportFragmentManager(), R.id.tabcontent);
        // setShowDividers exists only from API 11, so dividers are removed only when SDK_INT is 11
        // or higher.
        if (Build.VERSION.SDK_INT > 10) {
            mTabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        // Add the configured tab item.
        Context context = getApplicationContext();
        // Tabs are added in array order, so an entry's position in pInfo becomes the index used by
        // setCurrentTab and getChildTabViewAt.
        for (TabInfo tabInfo : pInfo) {
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(tabInfo.getName());
            LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
            // Inflated with a null parent, so the root layout params of tab_indicator are not
            // applied at inflation time.
            View tabIndView = layoutInflater.inflate(R.layout.tab_indicator, null);
            TextView tabIconText = (TextView) tabIndView.findViewById(R.id.tab_icon);
            Drawable tabIcon = ContextCompat.getDrawable(context, tabInfo.getIconResId());
            // The icon goes in the top compound-drawable slot at its intrinsic size, so it sits
            // above the tab name.
            tabIconText.setCompoundDrawablesWithIntrinsicBounds(null, tabIcon, null, null);
            tabIconText.setText(tabInfo.getName());
            tabSpec.setIndicator(tabIndView);
            // TabSpec requires a content source. The page actually shown is the fragment class
            // passed to addTab on the next line.
            tabSpec.setContent(new EmptyTabContentFactory(this));
            mTabhost.addTab(tabSpec, tabInfo.getFragmentClass(), null);
        }
        // Select the first tab by default.
        mTabhost.setCurrentTab(0);
        // Listen to which tab is selected.
        mTabhost.setOnTabChangedListener(this);
    }

    // @see com.bellavio.app.base.BaseActivity#initViewData()
    @Override
    public void initViewData() {
        // Build the bottom tabs.
        String[] tabs = getResources().getStringArray(R.array.tabs);
        // Order is fixed: 0 is the home tab (onLoadMore), 3 the cart badge (getMessageBadgeView)
        // and 4 My Bellavio (selectMyBellavioTab). R.array.tabs needs at least five entries, or
        // indexing throws ArrayIndexOutOfBoundsException.
        TabInfo[] tabInfoList = {
                new TabInfo(0, tabs[0], R.drawable.tab_icon_home, HomepagePagerFragment.class),
                new TabInfo(1, tabs[1], R.drawable.tab_icon_search, SearchProductFragment.class),
                new TabInfo(2, tabs[2], R.drawable.tab_icon_shopping, InAppShoppingFragment.class),
                new TabInfo(3, tabs[3], R.drawable.tab_icon_cart, ShoppingCartFragment.class),
                new TabInfo(4, tabs[4], R.drawable.tab_icon_mybudaigou, MyBellavioFragment.class),
        };
        // setupTabs must run before onLoadMore, getMessageBadgeView, onTabChanged or onResume use
        // the tabs.
        setupTabs(tabInfoList);
        // Initial the back key handling helper object.
        backKeyHandler = new ExitHandler(this);
        // Do the upgrade check 1.5 seconds later.
        Handler handler = new Handler();
        // The handler posts to the looper of the calling thread and runs the task 1500 ms later,
        // passing it this activity.
        handler.postDelayed(new UpgradeCheckTask(this), 1500L);
    }

    /* (non-Javadoc)
     * @see com.bellavio.app.base.BaseActivity#getLayoutResId()
     */
    @Override
    protected int getLayoutResId() {
        // setupTabs uses R.id.tabcontent as the fragment container, and the view binder requires
        // android.R.id.tabhost, so this layout must contain both.
        return R.layout.activity_main;
    }

    /**
     * 注册信鸽PUSH.
     */
    protected void registerPush() {
        // Registration is skipped once the KEY_APP_PUSH_REGSTATUS preference reads true. This
        // method never writes that flag.
        if (!AppPrefs.getBoolean2("KEY_APP_PUSH_REGSTATUS", false)) {
            // 注册信鸽PUSH服务
            XGPushManager.registerPush(getApplicationContext(), new MainPushCallback(this));
        }
        // 将PUSH TOKEN绑定至用户账号上
        UserAccount userAcc = BellavioApplication.getInstance().getLoginCredential();
        // The token is bound only if all of these hold: an account is logged in, its name is
        // non-empty, the name differs from the one saved under KEY_APP_LAST_REGED_PUSH_NICK, and a
        // push token already exists. For example, account "amy" with "amy" saved sends nothing,
        // while "amy" with the default "" sends a request.
        if (null != userAcc) {
            String account = userAcc.getAccount();
            if (!TextUtils.isEmpty(account)) {
                String lastBindNick = AppPrefs.getString2("KEY_APP_LAST_REGED_PUSH_NICK", "");
                if (!lastBindNick.equals(account)) {
                    // Push registration may have started only a moment earlier. If the token is
                    // still empty, nothing is bound on this run.
                    String pushToken = XGPushConfig.getToken(BellavioApplication.getAppContext());
                    if (!TextUtils.isEmpty(pushToken)) {
                        // The result goes to a BindTokenCallback that carries the account name,
                        // under cache key "CACHEKEY_BIND_TOKEN".
                        ApiEndpoints.bindPushToken(account, userAcc.getCredential(), pushToken, "android",
                                new BindTokenCallback(this, account), "CACHEKEY_BIND_TOKEN");
                    }
                }
            }
        }
    }

    /**
     * 同步更新用户信息.
     */
    protected void syncUserInfo() {
        // A request is sent only when the user is logged in and syncing is false. This method
        // never changes syncing.
        if (BellavioApplication.getInstance().isLoggedIn()
                && !syncing) {
            UserAccount userAcc = BellavioApplication.getInstance().getLoginCredential();
            // The reply is handled by UserInfoCallback under cache key "CACHEKEY_SYNC_USERINFO".
            ApiEndpoints.getUserInfo(userAcc.getAccount(), userAcc.getCredential(), new UserInfoCallback(this), "CACHEKEY_SYNC_USERINFO");
        }
    }

    @Override
    public void onRefresh() {
        // The badge comes from the cached account only, with no server call. For example, cartNum
        // 3 shows "3". cartNum 0 sets the text to "0" but hides the view. When logged out the view
        // is hidden and its text is left unchanged. INVISIBLE keeps the badge's space in the
        // layout.
        boolean isLogined = BellavioApplication.getInstance().isLoggedIn();
        TextView msgNumView = getMessageBadgeView();
        if (isLogined) {
            // Sets the CART badge.
            UserAccount loginAcc = BellavioApplication.getInstance().getLoginCredential();
            if (null != loginAcc) {
                int cartNum = loginAcc.getCartNum();
                if (null != msgNumView) {
                    if (cartNum > 0) {
                        msgNumView.setVisibility(View.VISIBLE);
                    } else {
                        msgNumView.setVisibility(View.INVISIBLE);
                    }
                    msgNumView.setText(String.valueOf(cartNum));
                }
            }
        } else {
            // 未登录状态下，隐藏CART图标角标
            if (null != msgNumView) {
                msgNumView.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected TextView getMessageBadgeView() {
        // Index 3 is the cart tab as built in initViewData. The result is null when the indicator
        // has no tab_message_num view, and onRefresh checks for that.
        View msgTab = mTabhost.getTabWidget().getChildTabViewAt(3);
        TextView view = (TextView) msgTab.findViewById(R.id.tab_message_num);
        return view;
    }

    public void selectMyBellavioTab() {
        // The switch to tab 4 waits for the next onResume instead of happening now.
        setPendingTab(4);
    }

    // @see com.bellavio.app.callback.LoadCallback#onLoadMore()
    @Override
    public void onLoadMore() {
        // 切换至首页，看更多商品
        mTabhost.setCurrentTab(0);
    }

    // @see android.app.Activity#onCreate(android.os.Bundle)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is logged before super.onCreate. registerPush runs on every creation, including
        // when the system recreates the activity.
        AppLog.log("MainActivity onCreate");
        super.onCreate(savedInstanceState);
        registerPush();
    }

    // @see android.app.Activity#onDestroy()
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.log("MainActivity onDestroy");
    }

    // @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is fully handled by ExitHandler, and its return value tells the system
            // whether the event was consumed. backKeyHandler is set in initViewData, which must
            // have run before a back press.
            return backKeyHandler.handleBackKey(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppLog.log("MainActivity onRestoreInstanceState");
    }

    // @see android.app.Activity#onResume()
    @Override
    protected void onResume() {
        // Order on each resume: apply the queued tab, start the user-info sync, then redraw the
        // badge. The badge uses the cart count cached before that sync returns.
        super.onResume();
        // -1 means nothing is queued. Resetting it stops later resumes from forcing the same tab
        // again.
        if (pendingTab != -1) {
            mTabhost.setCurrentTab(pendingTab);
            pendingTab = -1;
        }
        // Syncs the user information in the background.
        syncUserInfo();
        // Refresh the cart badge.
        onRefresh();
    }

    // @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLog.log("MainActivity onSaveInstance");
    }

    // @see android.widget.TabHost.OnTabChangeListener#onTabChanged(java.lang.String)
    @Override
    public void onTabChanged(String pTabId) {
        View view;
        // pTabId is not used. The current index comes from getCurrentTab, and only that indicator
        // is marked selected. For example, with five tabs and tab 2 current, indicator 2 is
        // selected and 0, 1, 3 and 4 are cleared.
        int count = mTabhost.getTabWidget().getTabCount();
        for (int i = 0; i < count; i++) {
            view = mTabhost.getTabWidget().getChildAt(i);
            if (i == mTabhost.getCurrentTab()) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

}
