/*
 * Selects tab 2 and animates the pager to page 2, so the highlighted tab and the visible page stay
 * matched.
 */
package com.bellavio.app.fragment;

import android.view.View;

class MyOrdersThirdTabClickListener implements View.OnClickListener {
    final MyOrdersFragment fragment;

    MyOrdersThirdTabClickListener(MyOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateTabSelection(2);
        fragment.mViewPager.setCurrentItem(2, true);
    }
}
