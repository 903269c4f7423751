/*
 * Selects tab 1 and animates the pager to page 1, so the highlighted tab and the visible page stay
 * matched.
 */
package com.bellavio.app.fragment;

import android.view.View;

class MyOrdersSecondTabClickListener implements View.OnClickListener {
    final MyOrdersFragment fragment;

    MyOrdersSecondTabClickListener(MyOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateTabSelection(1);
        fragment.mViewPager.setCurrentItem(1, true);
    }
}
