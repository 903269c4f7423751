/*
 * Forwards a cart-button click to WebShoppingFragment.onBtnCartClicked. DebouncingOnClickListener
 * drops rapid repeat clicks first.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebShoppingCartClickListener extends DebouncingOnClickListener {
  final WebShoppingFragment$$ViewBinder binder;
  final WebShoppingFragment target;

  WebShoppingCartClickListener(WebShoppingFragment$$ViewBinder binder,
      WebShoppingFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onBtnCartClicked(view);
  }
}
