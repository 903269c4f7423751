/*
 * Routes a confirm-pay click, with its view, to the order settle fragment; the debouncing base
 * class keeps rapid repeat taps from reaching the fragment twice.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderSettleConfirmPayClickListener extends DebouncingOnClickListener {
    final OrderSettleFragment$$ViewBinder binder;
    final OrderSettleFragment fragment;

    OrderSettleConfirmPayClickListener(OrderSettleFragment$$ViewBinder viewBinder, OrderSettleFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBtnConfirmPayClicked(v);
    }
}
