/*
 * Selects tab index 1 on MyCreditsFragment: it updates the tab highlight first, then smoothly
 * scrolls the ViewPager to page 1, keeping both on the same index.
 */
package com.bellavio.app.fragment;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {

    final MyCreditsFragment fragment;

    /**
     * _______ constructor(s) _______
     */
    SecondTabClickListener(MyCreditsFragment myCreditsFragment) {
        super();
        this.fragment = myCreditsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateTabSelection(1);
        fragment.mViewPager.setCurrentItem(1, true);
    }

}
