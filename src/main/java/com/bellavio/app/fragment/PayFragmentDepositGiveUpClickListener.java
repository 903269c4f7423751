/*
 * Sends a click on the give-up-deposit button, with its view, to the pay fragment; the debouncing
 * base class drops rapid repeat taps.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayFragmentDepositGiveUpClickListener extends DebouncingOnClickListener {
    final PayFragment$$ViewBinder binder;
    final PayFragment fragment;

    PayFragmentDepositGiveUpClickListener(PayFragment$$ViewBinder viewBinder, PayFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBtnDepositGiveUpClicked(v);
    }
}
