/*
 * Hosts a two-tab pager with a tab strip. The first tab shows RecommendsFragment and the second
 * HotsaleFragment, with titles read from a string array. Every data hook the base class asks for
 * returns null or an empty value, so this fragment registers no request tags and no refresh view
 * of its own.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.bellavio.app.R;
import com.bellavio.app.adapter.ViewPagerFragmentAdapter;
import com.bellavio.app.base.BaseViewPagerFragment;
import com.bellavio.app.util.AppLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomepagePagerFragment extends BaseViewPagerFragment
{

    @Override
    protected void setupPages(ViewPagerFragmentAdapter adapter)
    {
        // The array must hold at least two entries, since indexes 0 and 1 are read directly and a
        // shorter array throws.
        String[] titles = getResources().getStringArray(R.array.home_pagetitles);
        adapter.addTab(titles[0], "page0", RecommendsFragment.class, null);
        adapter.addTab(titles[1], "page1", HotsaleFragment.class, null);
    }

    @Override
    protected void onPrepare()
    {
        // With two pages, a limit of 3 keeps both tab fragments alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected boolean useTabStrip()
    {
        return true;
    }

    @Override
    protected ArrayList parseData(JSONObject responseObj, String cacheKey)
    {
        return null;
    }

    @Override
    protected void clearData(String cacheKey)
    {

    }

    @Override
    protected PullToRefreshBase getRefreshView()
    {
        return null;
    }

    @Override
    protected String getRequestTag(String requestTag)
    {
        return requestTag;
    }

    @Override
    protected String[] getRequestTags()
    {
        // An empty array gives the base class no request tags to track.
        return new String[0];
    }

    @Override
    public void initView(View view)
    {
        super.initView(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        AppLog.log("HomepagePagerFragment onHiddenChanged: " + hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        AppLog.log("========== onSaveInstanceState ============= ");
    }

}
