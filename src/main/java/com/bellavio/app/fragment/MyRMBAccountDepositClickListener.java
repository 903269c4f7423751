/*
 * Forwards a deposit-button click, with its view, to the account fragment. Butter Knife's
 * DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap reaches the
 * fragment once.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyRMBAccountDepositClickListener extends DebouncingOnClickListener {
    final MyRMBAccountFragment$$ViewBinder binder;
    final MyRMBAccountFragment fragment;

    MyRMBAccountDepositClickListener(MyRMBAccountFragment$$ViewBinder viewBinder, MyRMBAccountFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBtnDepositClicked(v);
    }
}
