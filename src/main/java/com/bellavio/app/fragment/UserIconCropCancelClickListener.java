/*
 * Passes a debounced click on the icon crop screen's cancel button to
 * UserIconCropFragment.onBtnCancelClicked.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserIconCropCancelClickListener extends DebouncingOnClickListener {
	final UserIconCropFragment fragment;
    final UserIconCropFragment$$ViewBinder viewBinder;
    
    UserIconCropCancelClickListener(UserIconCropFragment$$ViewBinder paramViewBinder, UserIconCropFragment paramStartFragment)
    {
        this.viewBinder = paramViewBinder;
        this.fragment = paramStartFragment;
    }

    /**
     * Repeat taps arriving before the debouncer re-enables clicking are dropped, so cancel runs
     * once.
     */
    @Override
    public void doClick(View paramView)
    {
        this.fragment.onBtnCancelClicked(paramView);
    }
}
