/*
 * Passes a debounced click on the web shopping screen's close button to
 * WebShoppingFragment.onBtnCloseClicked.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebShoppingCloseClickListener extends DebouncingOnClickListener {
	final WebShoppingFragment fragment;
    final WebShoppingFragment$$ViewBinder viewBinder;
    WebShoppingCloseClickListener(WebShoppingFragment$$ViewBinder paramViewBinder, WebShoppingFragment paramWebShoppingFragment)
    {
        this.viewBinder = paramViewBinder;
        this.fragment = paramWebShoppingFragment;
    }

    /**
     * Repeat taps arriving before the debouncer re-enables clicking are dropped, so close runs
     * once.
     */
    @Override
    public void doClick(View paramView)
    {
        this.fragment.onBtnCloseClicked(paramView);
    }
}
