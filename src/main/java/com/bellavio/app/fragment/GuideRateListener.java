/*
 * Forwards a click on the rate button to GuideFragment.onBtnRateClicked, passing the view; Butter
 * Knife's DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideRateListener extends DebouncingOnClickListener {
  final GuideFragment$$ViewBinder binder;
  final GuideFragment fragment;

  GuideRateListener(GuideFragment$$ViewBinder binder, GuideFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnRateClicked(view);
  }
}
