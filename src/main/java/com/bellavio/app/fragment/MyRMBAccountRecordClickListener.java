/*
 * Passes a records-button click to the account fragment, whose handler takes no view argument; the
 * debouncing base class ignores rapid repeat taps.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyRMBAccountRecordClickListener extends DebouncingOnClickListener {
    final MyRMBAccountFragment$$ViewBinder binder;
    final MyRMBAccountFragment fragment;

    MyRMBAccountRecordClickListener(MyRMBAccountFragment$$ViewBinder viewBinder, MyRMBAccountFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBtnRecordClicked();
    }
}
