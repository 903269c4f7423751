/*
 * Selects tab index 2 on MyCreditsFragment: it updates the tab highlight first, then smoothly
 * scrolls the ViewPager to page 2, keeping both on the same index.
 */
package com.bellavio.app.fragment;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {

    final MyCreditsFragment fragment;

    /**
     * _______ constructor(s) _______
     */
    ThirdTabClickListener(MyCreditsFragment myCreditsFragment) {
        super();
        this.fragment = myCreditsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateTabSelection(2);
        fragment.mViewPager.setCurrentItem(2, true);
    }

}
