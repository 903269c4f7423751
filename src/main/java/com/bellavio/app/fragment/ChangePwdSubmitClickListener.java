/*
 * Forwards a submit-button click to ChangePwdFragment.onBtnSubmitClicked.
 * DebouncingOnClickListener filters out rapid repeat clicks first.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePwdSubmitClickListener extends DebouncingOnClickListener {
  final ChangePwdFragment$$ViewBinder binder;
  final ChangePwdFragment target;

  ChangePwdSubmitClickListener(ChangePwdFragment$$ViewBinder binder,
      ChangePwdFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onBtnSubmitClicked(view);
  }
}
