/*
 * Forwards a refresh-button click to WebShoppingFragment.onBtnRefreshClicked.
 * DebouncingOnClickListener drops rapid repeat clicks first.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebShoppingRefreshClickListener extends DebouncingOnClickListener {
  final WebShoppingFragment$$ViewBinder binder;
  final WebShoppingFragment target;

  WebShoppingRefreshClickListener(WebShoppingFragment$$ViewBinder binder,
      WebShoppingFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onBtnRefreshClicked(view);
  }
}
