/*
 * Tapping the first orders tab highlights tab 0 and animates the pager to page 0, keeping tab and
 * page in step.
 */
package com.bellavio.app.fragment;

import android.view.View;

class MyOrdersFirstTabClickListener implements View.OnClickListener {
    final MyOrdersFragment fragment;

    MyOrdersFirstTabClickListener(MyOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateTabSelection(0);
        fragment.mViewPager.setCurrentItem(0, true);
    }
}
