/*
 * Connects SubmitPackageSuccessFragment to its layout: bind finds the hint text view by id and
 * stores it in mTextViewHint, and forwards debounced clicks on the ship button to
 * onGotoShipClicked; unbind clears only mTextViewHint and leaves the listener on the view.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class SubmitPackageSuccessFragment$$ViewBinder<T extends com.bellavio.app.fragment.SubmitPackageSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.pay_success_info, "field 'mTextViewHint'");
    target.mTextViewHint = finder.castView(view, R.id.pay_success_info, "field 'mTextViewHint'");
    view = finder.findRequiredView(source, R.id.pay_success_ship_btn, "method 'onGotoShipClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onGotoShipClicked(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTextViewHint = null;
  }
}
