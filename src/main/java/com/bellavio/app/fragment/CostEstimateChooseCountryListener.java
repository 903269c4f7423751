/*
 * Sends a click on the country chooser to CostEstimateFragment.onChooseCountryClicked, passing the
 * clicked view along; the DebouncingOnClickListener base drops rapid repeat clicks before doClick
 * is called.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CostEstimateChooseCountryListener extends DebouncingOnClickListener {
  final CostEstimateFragment$$ViewBinder binder;
  final CostEstimateFragment fragment;

  CostEstimateChooseCountryListener(CostEstimateFragment$$ViewBinder binder, CostEstimateFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onChooseCountryClicked(view);
  }
}
