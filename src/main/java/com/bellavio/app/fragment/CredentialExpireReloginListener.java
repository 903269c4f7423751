/*
 * Forwards a click on the relogin button to CredentialExpireAlertFragment.onBtnReloginClicked,
 * passing the clicked view; Butter Knife's DebouncingOnClickListener drops rapid repeat clicks
 * before doClick is invoked.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CredentialExpireReloginListener extends DebouncingOnClickListener {
  final CredentialExpireAlertFragment$$ViewBinder binder;
  final CredentialExpireAlertFragment fragment;

  CredentialExpireReloginListener(CredentialExpireAlertFragment$$ViewBinder binder, CredentialExpireAlertFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnReloginClicked(view);
  }
}
