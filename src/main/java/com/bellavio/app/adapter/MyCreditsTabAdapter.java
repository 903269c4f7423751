/*
 * Supplies pager pages built from a list of TabInfo2 entries, creating each page's fragment from
 * the entry's class name and arguments. The list is copied at construction. Every page reports as
 * changed, so the pager rebuilds its pages when the data set changes.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.bellavio.app.tab.TabInfo2;

import java.util.ArrayList;

public class MyCreditsTabAdapter extends FragmentStatePagerAdapter {
    protected Context context;
    protected ArrayList items = new ArrayList();
    protected ViewPager viewPager;

    public MyCreditsTabAdapter(FragmentManager fragmentManager, ViewPager viewPager, ArrayList list) {
        super(fragmentManager);
        this.context = viewPager.getContext();
        this.viewPager = viewPager;
        this.items.clear();
        this.items.addAll(list);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo2 info = (TabInfo2) this.items.get(position);
        return Fragment.instantiate(this.context, info.fragmentClass.getName(), info.args);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged remove and recreate every page
        // instead of keeping the existing fragments.
        return POSITION_NONE;
    }


}
