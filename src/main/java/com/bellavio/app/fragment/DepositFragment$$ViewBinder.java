/*
 * Binds the deposit amount field and routes taps on the deposit button, per its description, to
 * onBtnDepositClicked. unbind clears only the field and leaves the listener on the button.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bellavio.app.R;

public class DepositFragment$$ViewBinder implements ViewBinder<DepositFragment> {
  @Override
  public void bind(Finder finder, DepositFragment target, Object source) {
    View view;
    target.mEditText = finder.castView(finder.findRequiredView(source, R.id.charge_amount, "field 'mEditText'"), R.id.charge_amount, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.payment_btn_deposit, "method 'onBtnDepositClicked'");
    view.setOnClickListener(new DepositClickListener(this, target));
  }

  @Override public void unbind(DepositFragment target) {
    target.mEditText = null;
  }
}
