/*
 * Registered by setViewPager; only page selection matters here, and it marks the matching tab
 * selected, so swipes and tab taps both update the tabs.
 */
package com.bellavio.app.widget.viewpager;

import android.support.v4.view.ViewPager;

class TabStripPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip tabStrip;

    TabStripPageChangeListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabStrip.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
