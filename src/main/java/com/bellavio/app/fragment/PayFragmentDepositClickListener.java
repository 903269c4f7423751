/*
 * Sends a deposit-button click, with its view, to the pay fragment; repeat taps in quick
 * succession are dropped by the debouncing base class.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayFragmentDepositClickListener extends DebouncingOnClickListener {
    final PayFragment$$ViewBinder binder;
    final PayFragment fragment;

    PayFragmentDepositClickListener(PayFragment$$ViewBinder viewBinder, PayFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBtnDepositClicked(v);
    }
}
