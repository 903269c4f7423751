/*
 * Routes a click on the Taobao button to InAppShoppingFragment.onBtnGoTaobaoClicked, passing the
 * clicked view; Butter Knife's DebouncingOnClickListener drops rapid repeat clicks first.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InAppShoppingTaobaoListener extends DebouncingOnClickListener {
  final InAppShoppingFragment$$ViewBinder binder;
  final InAppShoppingFragment fragment;

  InAppShoppingTaobaoListener(InAppShoppingFragment$$ViewBinder binder, InAppShoppingFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnGoTaobaoClicked(view);
  }
}
