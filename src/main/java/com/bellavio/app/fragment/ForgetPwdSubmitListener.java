/*
 * Forwards a click on the submit button to ForgetPwdFragment.onBtnSumitClicked, passing the
 * clicked view; Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before doClick.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdSubmitListener extends DebouncingOnClickListener {
  final ForgetPwdFragment$$ViewBinder binder;
  final ForgetPwdFragment fragment;

  ForgetPwdSubmitListener(ForgetPwdFragment$$ViewBinder binder, ForgetPwdFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnSumitClicked(view);
  }
}
