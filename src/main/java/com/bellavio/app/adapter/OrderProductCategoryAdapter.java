/*
 * Supplies a ViewPager with one fragment per TabInfo2 passed in. Each fragment is built from the
 * tab's fragmentClass name and args when the pager asks for that page.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.bellavio.app.tab.TabInfo2;

import java.util.ArrayList;

public class OrderProductCategoryAdapter extends FragmentStatePagerAdapter {
    private final ArrayList fragmentItems = new ArrayList();
    private final Context context;
    private final ViewPager viewPager;

    public OrderProductCategoryAdapter(FragmentManager fm, ViewPager viewPager, ArrayList tabInfos) {
        super(fm);

        this.context = viewPager.getContext();
        this.viewPager = viewPager;
        fragmentItems.clear();
        // The tabs are copied into this adapter's own list once here, so later changes to the
        // caller's list are not seen by getCount or getItem.
        fragmentItems.addAll(tabInfos);
    }

    @Override
    public int getCount() {
        return fragmentItems.size();
    }

    @Override
    public Fragment getItem(int i) {
        TabInfo2 tabInfo = (TabInfo2) fragmentItems.get(i);
        return Fragment.instantiate(this.context, tabInfo.fragmentClass.getName(), tabInfo.args);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE tells the pager that every existing page is stale, so
        // notifyDataSetChanged destroys and recreates all fragments.
        return POSITION_NONE;
    }

}
