/*
 * Routes a click on the next button to LoginFragment.onBtnNextClicked with the clicked view; the
 * DebouncingOnClickListener base drops rapid repeat clicks.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginNextListener extends DebouncingOnClickListener {
  final LoginFragment$$ViewBinder binder;
  final LoginFragment fragment;

  LoginNextListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnNextClicked(view);
  }
}
