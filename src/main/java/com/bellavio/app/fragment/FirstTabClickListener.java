/*
 * Selects tab index 0 on MyCreditsFragment: it updates the tab highlight first, then smoothly
 * scrolls the ViewPager to page 0, keeping both on the same index.
 */
package com.bellavio.app.fragment;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {

    final MyCreditsFragment fragment;

    /**
     * _______ constructor(s) _______
     */
    FirstTabClickListener(MyCreditsFragment myCreditsFragment) {
        super();
        this.fragment = myCreditsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateTabSelection(0);
        fragment.mViewPager.setCurrentItem(0, true);
    }

}
