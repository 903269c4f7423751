/*
 * Backs a ViewPager with fragments described by TabInfo2 entries and can mirror each entry as a
 * tab in a PagerSlidingTabStrip. The constructor attaches the adapter to the pager and links the
 * strip when enabled. addTab then inflates a tab, appends the entry and notifies the pager.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellavio.app.R;
import com.bellavio.app.tab.TabInfo2;
import com.bellavio.app.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    protected final PagerSlidingTabStrip tabStrip;
    private final ViewPager viewPager;
    private final boolean withTabStrip;
    /**
     * Raw list of TabInfo2 entries in tab order; its size is the page count, and getItem and
     * getPageTitle cast each element back.
     */
    private final ArrayList fragmentInfos = new ArrayList();


    public ViewPagerFragmentAdapter(FragmentManager fragmentManager, PagerSlidingTabStrip tabStrip, ViewPager viewPager, boolean withTabStrip) {
        super(fragmentManager);
        this.context = viewPager.getContext();
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
        this.withTabStrip = withTabStrip;
        this.viewPager.setAdapter(this);

        if (hasTabStrip()) {
            this.tabStrip.setViewPager(this.viewPager);
        }
    }

    public void addTab(TabInfo2 tabInfo) {
        if (tabInfo != null) {
            // Inflated with no parent; the strip receives the view only when enabled, but the
            // entry is stored either way.
            View tabView = LayoutInflater.from(context).inflate(
                    R.layout.widget_item_tabstrip, null, false);
            TextView titleView = (TextView) tabView.findViewById(R.id.tab_title);
            titleView.setText(tabInfo.tag);
            if (hasTabStrip())
                tabStrip.addTabView(tabView);

            fragmentInfos.add(tabInfo);
            // Tells the pager the count grew so the new page can appear.
            notifyDataSetChanged();
        }
    }

    /**
     * @param title display name
     */
    public void addTab(String name, String title,
                       Class<? extends Fragment> fragmentClass, Bundle args) {
        TabInfo2 tabInfo = new TabInfo2(name, title, fragmentClass, args);
        addTab(tabInfo);
    }

    protected boolean hasTabStrip() {
        return withTabStrip;
    }

    @Override
    public int getCount() {
        return fragmentInfos.size();
    }

    @Override
    public Fragment getItem(int i) {
        TabInfo2 info = (TabInfo2) fragmentInfos.get(i);
        // Builds a new fragment from the stored class name and args each time the pager asks for
        // one.
        return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged drop and rebuild the existing pages
        // instead of keeping them.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        TabInfo2 info = (TabInfo2) fragmentInfos.get(i);
        return info.tag;
    }
}
