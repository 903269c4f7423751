/*
 * Hands a click on the estimate button to CostEstimateFragment.onEstimateClicked, passing the view
 * through; because it extends Butter Knife's DebouncingOnClickListener, rapid repeated clicks are
 * ignored before doClick.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CostEstimateEstimateListener extends DebouncingOnClickListener {
  final CostEstimateFragment$$ViewBinder binder;
  final CostEstimateFragment fragment;

  CostEstimateEstimateListener(CostEstimateFragment$$ViewBinder binder, CostEstimateFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onEstimateClicked(view);
  }
}
