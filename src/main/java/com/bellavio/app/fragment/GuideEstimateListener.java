/*
 * Routes a click on the estimate button to GuideFragment.onBtnEstimateClicked with the clicked
 * view; the DebouncingOnClickListener base ignores rapid repeat clicks.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideEstimateListener extends DebouncingOnClickListener {
  final GuideFragment$$ViewBinder binder;
  final GuideFragment fragment;

  GuideEstimateListener(GuideFragment$$ViewBinder binder, GuideFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnEstimateClicked(view);
  }
}
