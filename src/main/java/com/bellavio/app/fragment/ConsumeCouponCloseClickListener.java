/*
 * Forwards a close click on the coupon dialog to ConsumeCouponDialogFragment.onCloseClicked, after
 * DebouncingOnClickListener filters out rapid repeat clicks.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsumeCouponCloseClickListener extends DebouncingOnClickListener {
  final ConsumeCouponDialogFragment$$ViewBinder binder;
  final ConsumeCouponDialogFragment target;

  ConsumeCouponCloseClickListener(ConsumeCouponDialogFragment$$ViewBinder binder,
      ConsumeCouponDialogFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onCloseClicked(view);
  }
}
