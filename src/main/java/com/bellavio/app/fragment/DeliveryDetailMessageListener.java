/*
 * Routes a click on the message button to DeliveryDetailFragment.onBtnMessageClicked with the
 * clicked view; the DebouncingOnClickListener base ignores rapid repeated clicks before doClick
 * runs.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeliveryDetailMessageListener extends DebouncingOnClickListener {
  final DeliveryDetailFragment$$ViewBinder binder;
  final DeliveryDetailFragment fragment;

  DeliveryDetailMessageListener(DeliveryDetailFragment$$ViewBinder binder, DeliveryDetailFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnMessageClicked(view);
  }
}
