/*
 * Connects SubmitOrderSuccessFragment to its layout: bind looks up the order info text view and
 * the button by id, stores the text view in mTextViewOrderInfo and routes button clicks to
 * onBtnGotoDeliveryClicked; unbind clears only the stored field.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class SubmitOrderSuccessFragment$$ViewBinder<T extends com.bellavio.app.fragment.SubmitOrderSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_success_info, "field 'mTextViewOrderInfo'");
    target.mTextViewOrderInfo = finder.castView(view, R.id.pay_success_info, "field 'mTextViewOrderInfo'");
    view = finder.findRequiredView(source, R.id.pay_success_product_btn, "method 'onBtnGotoDeliveryClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released, guarding against rapid repeated taps.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onBtnGotoDeliveryClicked(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTextViewOrderInfo = null;
  }
}
