/*
 * Forwards a click on the continue button to DeliveryMethodFragment.onBtnContinueClicked with the
 * clicked view; extending DebouncingOnClickListener means rapid repeated clicks are dropped before
 * doClick.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeliveryMethodContinueListener extends DebouncingOnClickListener {
  final DeliveryMethodFragment$$ViewBinder binder;
  final DeliveryMethodFragment fragment;

  DeliveryMethodContinueListener(DeliveryMethodFragment$$ViewBinder binder, DeliveryMethodFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnContinueClicked(view);
  }
}
