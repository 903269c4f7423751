/*
 * Forwards a click on the progress layout to DeliveryDetailFragment.onLayoutProgressClicked,
 * passing the clicked view; Butter Knife's DebouncingOnClickListener drops rapid repeat clicks
 * before doClick is invoked.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeliveryDetailProgressLayoutListener extends DebouncingOnClickListener {
  final DeliveryDetailFragment$$ViewBinder binder;
  final DeliveryDetailFragment fragment;

  DeliveryDetailProgressLayoutListener(DeliveryDetailFragment$$ViewBinder binder, DeliveryDetailFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onLayoutProgressClicked(view);
  }
}
