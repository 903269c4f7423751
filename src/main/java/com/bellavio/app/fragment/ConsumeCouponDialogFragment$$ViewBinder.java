/*
 * Connects ConsumeCouponDialogFragment to its layout. bind stores the required coupon EditText in
 * mEditCoupon and routes clicks on the close and confirm views to onCloseClicked and
 * onConfirmClicked. A lookup fails with a message naming the field or method when its id is
 * missing.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class ConsumeCouponDialogFragment$$ViewBinder<T extends com.bellavio.app.fragment.ConsumeCouponDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_edit, "field 'mEditCoupon'");
    target.mEditCoupon = finder.castView(view, R.id.coupon_edit, "field 'mEditCoupon'");
    view = finder.findRequiredView(source, R.id.deduction_close, "method 'onCloseClicked'");
    // ButterKnife's debouncing listener drops a click that arrives while another bound click is
    // still pending.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.deduction_confirm, "method 'onConfirmClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onConfirmClicked(p0);
        }
      });
  }

  /**
   * Only the field is cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mEditCoupon = null;
  }
}
