/*
 * Passes a debounced click on the web shopping screen's back button to
 * WebShoppingFragment.onBtnBackClicked.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebShoppingBackClickListener extends DebouncingOnClickListener {
	final WebShoppingFragment fragment;
    final WebShoppingFragment$$ViewBinder viewBinder;
    WebShoppingBackClickListener(WebShoppingFragment$$ViewBinder paramViewBinder, WebShoppingFragment paramWebShoppingFragment)
    {
        this.viewBinder = paramViewBinder;
        this.fragment = paramWebShoppingFragment;
    }

    /**
     * Rapid repeat taps are dropped, so one click steps back only once.
     */
    @Override
    public void doClick(View paramView)
    {
        this.fragment.onBtnBackClicked(paramView);
    }
}
