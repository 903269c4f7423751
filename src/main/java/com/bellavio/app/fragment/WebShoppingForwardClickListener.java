/*
 * Passes a debounced click on the web shopping screen's forward button to
 * WebShoppingFragment.onBtnForwardClicked.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebShoppingForwardClickListener extends DebouncingOnClickListener {
	final WebShoppingFragment fragment;
    final WebShoppingFragment$$ViewBinder viewBinder;
    WebShoppingForwardClickListener(WebShoppingFragment$$ViewBinder paramViewBinder, WebShoppingFragment paramWebShoppingFragment)
    {
        this.viewBinder = paramViewBinder;
        this.fragment = paramWebShoppingFragment;
    }

    /**
     * Rapid repeat taps are dropped, so one click steps forward only once.
     */
    @Override
    public void doClick(View paramView)
    {
        this.fragment.onBtnForwardClicked(paramView);
    }
}
