/*
 * Passes clicks to ConsumeCreditDialogFragment.onConsumeCreditClicked with the clicked view, and
 * the DebouncingOnClickListener base drops rapid repeat clicks, so a quick double tap reaches the
 * handler once.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsumeCreditButtonClickListener extends DebouncingOnClickListener {
  final ConsumeCreditDialogFragment$$ViewBinder binder;
  final ConsumeCreditDialogFragment target;

  ConsumeCreditButtonClickListener(ConsumeCreditDialogFragment$$ViewBinder binder,
      ConsumeCreditDialogFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onConsumeCreditClicked(view);
  }
}
