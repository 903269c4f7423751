/*
 * Passes a debounced click on the cart's cost button to ShoppingCartFragment.onBtnCostClicked,
 * along with the clicked view.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShoppingCartCostClickListener extends DebouncingOnClickListener {
    final ShoppingCartFragment fragment;
    final ShoppingCartFragment$$ViewBinder viewBinder;

    ShoppingCartCostClickListener(ShoppingCartFragment$$ViewBinder paramViewBinder, ShoppingCartFragment paramShoppingCartFragment)
    {
        this.viewBinder = paramViewBinder;
        this.fragment = paramShoppingCartFragment;
    }

    /**
     * Rapid repeat clicks are dropped by the debouncer before they reach this method.
     */
    @Override
    public void doClick(View paramView)
    {
        this.fragment.onBtnCostClicked(paramView);
    }
}
