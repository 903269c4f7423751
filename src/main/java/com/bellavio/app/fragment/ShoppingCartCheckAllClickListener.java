/*
 * Passes a debounced click on the shopping cart's check-all layout to
 * ShoppingCartFragment.onLayoutCheckAllClicked.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShoppingCartCheckAllClickListener extends DebouncingOnClickListener {
    final ShoppingCartFragment fragment;
    final ShoppingCartFragment$$ViewBinder viewBinder;

    ShoppingCartCheckAllClickListener(ShoppingCartFragment$$ViewBinder paramViewBinder, ShoppingCartFragment paramShoppingCartFragment)
    {
        this.viewBinder = paramViewBinder;
        this.fragment = paramShoppingCartFragment;
    }

    /**
     * Clicks that arrive before the debouncer re-enables clicking never reach doClick, so a fast
     * double tap toggles check-all only once.
     */
    @Override
    public void doClick(View paramView)
    {
        this.fragment.onLayoutCheckAllClicked(paramView);
    }
}
