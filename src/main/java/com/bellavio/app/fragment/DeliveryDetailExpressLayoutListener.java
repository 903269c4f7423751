/*
 * Forwards a click on the express layout to DeliveryDetailFragment.onLayoutExpressClicked, passing
 * the clicked view; Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before
 * doClick is called.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeliveryDetailExpressLayoutListener extends DebouncingOnClickListener {
  final DeliveryDetailFragment$$ViewBinder binder;
  final DeliveryDetailFragment fragment;

  DeliveryDetailExpressLayoutListener(DeliveryDetailFragment$$ViewBinder binder, DeliveryDetailFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onLayoutExpressClicked(view);
  }
}
