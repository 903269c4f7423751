/*
 * Forwards a click on the weight table control to
 * CostEstimateFragment.onEstimateWeightTableClicked with the clicked view; the
 * DebouncingOnClickListener base swallows rapid repeat clicks before doClick runs.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CostEstimateWeightTableListener extends DebouncingOnClickListener {
  final CostEstimateFragment$$ViewBinder binder;
  final CostEstimateFragment fragment;

  CostEstimateWeightTableListener(CostEstimateFragment$$ViewBinder binder, CostEstimateFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onEstimateWeightTableClicked(view);
  }
}
