package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a debounced click on the start screen's skip control to StartFragment.onBtnSkipClicked.
 */
class StartSkipClickListener extends DebouncingOnClickListener {
	final StartFragment fragment;
    final StartFragment$$ViewBinder viewBinder;
    StartSkipClickListener(StartFragment$$ViewBinder paramViewBinder, StartFragment paramStartFragment)
    {
        this.viewBinder = paramViewBinder;
        this.fragment = paramStartFragment;
    }

    /**
     * The debouncer drops rapid repeat taps, so skip is handled once.
     */
    @Override
    public void doClick(View paramView)
    {
        this.fragment.onBtnSkipClicked(paramView);
    }
}
