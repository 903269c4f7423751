/*
 * Sends a pay-button click, with its view, to the pay fragment; the debouncing base class drops
 * rapid repeat taps before they arrive.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayFragmentPayClickListener extends DebouncingOnClickListener {
    final PayFragment$$ViewBinder binder;
    final PayFragment fragment;

    PayFragmentPayClickListener(PayFragment$$ViewBinder viewBinder, PayFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBtnPayClicked(v);
    }
}
