/*
 * Passes clicks to ConsumeCreditDialogFragment.onCloseClicked with the clicked view, and the
 * DebouncingOnClickListener base ignores clicks that follow closely after an accepted one.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsumeCreditCloseClickListener extends DebouncingOnClickListener {
  final ConsumeCreditDialogFragment$$ViewBinder binder;
  final ConsumeCreditDialogFragment target;

  ConsumeCreditCloseClickListener(ConsumeCreditDialogFragment$$ViewBinder binder,
      ConsumeCreditDialogFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onCloseClicked(view);
  }
}
