/*
 * Routes a click on the address info submit control to AddressInfoFragment.onBtnSubmitClicked,
 * passing the clicked view through; Butter Knife's DebouncingOnClickListener drops rapid repeat
 * clicks before doClick runs.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressInfoSubmitListener extends DebouncingOnClickListener {
  final AddressInfoFragment$$ViewBinder binder;
  final AddressInfoFragment fragment;

  AddressInfoSubmitListener(AddressInfoFragment$$ViewBinder binder, AddressInfoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnSubmitClicked(view);
  }
}
