/*
 * Forwards an open-in-browser click to WebShoppingOptionDialogFragment.onBtnOpenInBrowserClicked,
 * after DebouncingOnClickListener filters out rapid repeat clicks.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebShoppingOptionOpenBrowserClickListener extends DebouncingOnClickListener {
  final WebShoppingOptionDialogFragment$$ViewBinder binder;
  final WebShoppingOptionDialogFragment target;

  WebShoppingOptionOpenBrowserClickListener(WebShoppingOptionDialogFragment$$ViewBinder binder,
      WebShoppingOptionDialogFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onBtnOpenInBrowserClicked(view);
  }
}
