/*
 * Routes a send-button click, with its view, to the order message fragment; the debouncing base
 * class keeps a rapid double tap from reaching it twice.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderMessageSendClickListener extends DebouncingOnClickListener {
    final OrderMessageContactFragment$$ViewBinder binder;
    final OrderMessageContactFragment fragment;

    OrderMessageSendClickListener(OrderMessageContactFragment$$ViewBinder viewBinder, OrderMessageContactFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBtnSendClicked(v);
    }
}
