/*
 * Shows a row of adverts in a pager that scrolls by itself, with a dot indicator below it. Data
 * arrives through the DataCallback method onDataLoaded, which refills the advert list and calls
 * setupPager again. initView calls the same method, so the pager is configured once when the view
 * is built and again after every load. The current page index is carried across recreation in the
 * saved-instance bundle.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.callback.DataCallback;
import com.bellavio.app.model.Advert;
import com.bellavio.app.util.AppLog;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

public class HomeAdvertPagerFragment extends BaseFragment implements DataCallback
{

    ArrayList<Advert> adverts;

    PagerAdapter adapter;

    @Bind(R.id.viewpager_indicator)
    public CirclePageIndicator mPageIndicator;

    @Bind(R.id.viewpager)
    public AutoScrollViewPager mViewPager;

    private int currentPage = -1;

    public HomeAdvertPagerFragment()
    {
        super();
        // The list is made once here and later refilled in place, so the same list object lasts
        // for the whole fragment.
        adverts = new ArrayList();
        adapter = new HomeAdvertPagerAdapter(this);
        AppLog.log("HomeAdvertPagerFragment constructor");
    }

    /**
     * Runs from initView and again on every onDataLoaded. Both bound views must be non-null, so
     * data must not arrive before binding or after unbind.
     */
    protected void setupPager()
    {
        mViewPager.setAdapter(adapter);
        // The indicator must be attached after the pager has an adapter, because the indicator
        // library rejects a pager without one.
        mPageIndicator.setViewPager(mViewPager);
        mPageIndicator.setSnap(true);
        mViewPager.setScrollFactgor(5.0d);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.startAutoScroll(4000);
        mViewPager.setOnPageClickListener(new HomeAdvertBannerPageChangeListener(this));
        // Redraws the dots so their count follows the refilled advert list.
        mPageIndicator.notifyDataSetChanged();
    }

    @Override
    public void onDataLoaded(ArrayList dataArray)
    {
        AppLog.log("HomeAdvertPagerFragment on onDataLoaded");
        adverts.clear();
        // Clearing and then adding replaces the contents instead of appending to them. A null
        // dataArray would throw here, after the list has already been emptied.
        adverts.addAll(dataArray);
        setupPager();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_homeadvertpager;
    }

    @Override
    public void initView(View view)
    {
        setupPager();
        super.initView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppLog.log("HomeAdvertPagerFragment onCrete");
        if(savedInstanceState != null)
        {
            // Falls back to -1 when the bundle lacks the key.
            currentPage = savedInstanceState.getInt("KEY_CURRENT_PAGE", -1);
            AppLog.log("restore instance: " + currentPage);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        AppLog.log("save instance: " + currentPage);
        outState.putInt("KEY_CURRENT_PAGE", currentPage);
    }

}
