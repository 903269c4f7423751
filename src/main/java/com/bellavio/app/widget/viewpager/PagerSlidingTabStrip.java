package com.bellavio.app.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Row of tab views bound to a ViewPager. The tab of the pager's current page is shown selected,
 * and a tap on a tab moves the pager to its page. Tabs share the width equally.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new TabStripPageChangeListener(this));
        selectTab(pager.getCurrentItem());
    }

    /**
     * Appends a tab for the next page; the n-th tab added stands for page n.
     */
    public void addTabView(View tabView) {
        int position = tabsContainer.getChildCount();
        tabView.setOnClickListener(new TabClickListener(this, position));
        tabsContainer.addView(tabView, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        selectTab(pager != null ? pager.getCurrentItem() : 0);
    }

    void onTabClicked(int position) {
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }

    void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }
}
