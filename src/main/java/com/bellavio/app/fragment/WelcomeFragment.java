/*
 * Shows the first-run guide as a five-page pager with no tab strip. Each page is a
 * WelcomePageFragment that learns its index through a "curpage" argument. While the guide is
 * shown, the base data machinery also runs one request, an app update check. clearData starts that
 * request, parseData wraps the response in a single AppUpdate, and onDataLoaded stores it on the
 * application instance.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.ViewPagerFragmentAdapter;
import com.bellavio.app.base.BaseViewPagerFragment;
import com.bellavio.app.model.AppUpdate;
import com.bellavio.app.net.api.ApiEndpoints;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONObject;

public class WelcomeFragment extends BaseViewPagerFragment {
    public WelcomeFragment() {
    }

    protected Bundle createPageArgs(int pageIndex) {
        Bundle args = new Bundle();
        // This key must match the one WelcomePageFragment reads in onCreate.
        args.putInt("curpage", pageIndex);
        return args;
    }

    @Override
    protected void setupPages(ViewPagerFragmentAdapter adapter) {
        // The string array needs at least five entries, or the lookups below go out of bounds.
        String []pageTitles = getResources().getStringArray(R.array.welcome_pagetitles);

        adapter.addTab(pageTitles[0], "page0", WelcomePageFragment.class, createPageArgs(0));
        adapter.addTab(pageTitles[1], "page1", WelcomePageFragment.class, createPageArgs(1));
        adapter.addTab(pageTitles[2], "page2", WelcomePageFragment.class, createPageArgs(2));
        adapter.addTab(pageTitles[3], "page3", WelcomePageFragment.class, createPageArgs(3));
        adapter.addTab(pageTitles[4], "page4", WelcomePageFragment.class, createPageArgs(4));
    }

    @Override
    protected void onDataLoaded(ArrayList listResult, String requestTag) {
        if(requestTag.equals("CACHEKEY_CHECK_UPGRADE")) {
            // parseData adds exactly one AppUpdate for this tag, so index 0 is present when the
            // list comes from it.
            AppUpdate updateInfo = (AppUpdate)listResult.get(0);
            BellavioApplication.getInstance().setAppUpdate(updateInfo);
        }

        super.onDataLoaded(listResult, requestTag);
    }

    @Override
    protected void onPrepare() {
        // With five pages, keeping three on each side of the current page means at most one page
        // is released at any time, for example page 4 while page 0 is shown.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected ArrayList parseData(JSONObject jsonObj, String requestTag) {
        ArrayList listResult = new ArrayList();

        if(requestTag.equals("CACHEKEY_CHECK_UPGRADE")) {
            listResult.add(AppUpdate.parse(jsonObj));
        }

        return listResult;
    }

    @Override
    protected void clearData(String requestTag) {
        if(requestTag.equals("CACHEKEY_CHECK_UPGRADE")) {
            // Here clearing data means issuing the update request with an adapter from
            // createAdapter under the same tag.
            ApiEndpoints.checkUpdate(createAdapter(), "CACHEKEY_CHECK_UPGRADE");
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        // No refresh support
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

    @Override
    protected String[] getRequestTags() {
        String [] requestTags = new String[1];
        requestTags[0] = "CACHEKEY_CHECK_UPGRADE";
        return requestTags;
    }

    @Override
    protected boolean useTabStrip() {
        return false;
    }

    @Override
    public void initView(View v) {
        super.initView(v);
    }
}
