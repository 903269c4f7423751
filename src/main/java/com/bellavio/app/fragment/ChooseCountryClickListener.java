/*
 * Routes taps on the choose-country button to AddressInfoFragment, with the Butter Knife
 * debouncing base class filtering out rapid repeat clicks first.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseCountryClickListener extends DebouncingOnClickListener {

    final AddressInfoFragment$$ViewBinder binder;
    final AddressInfoFragment fragment;

    ChooseCountryClickListener(AddressInfoFragment$$ViewBinder addressInfoFragment$$ViewBinder, AddressInfoFragment addressInfoFragment) {
        super();
        this.binder = addressInfoFragment$$ViewBinder;
        this.fragment = addressInfoFragment;
    }

    /**
     * Forwards the clicked view to onBtnChooseCountryClicked unchanged.
     */
    @Override
    public void doClick(View v) {
        this.fragment.onBtnChooseCountryClicked(v);
    }
}
