/*
 * Routes a click on the deposit button to DepositFragment.onBtnDepositClicked, passing the clicked
 * view; Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks first.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DepositClickListener extends DebouncingOnClickListener {
  final DepositFragment$$ViewBinder binder;
  final DepositFragment fragment;

  DepositClickListener(DepositFragment$$ViewBinder binder, DepositFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnDepositClicked(view);
  }
}
