/*
 * Connects ConsumeCreditDialogFragment to its layout. bind looks up six required views by id,
 * casts each one to its field's type and stores it on the target. It then routes clicks on the
 * close and confirm views to onCloseClicked and onConsumeCreditClicked. A missing id makes the
 * lookup fail with a message naming the field or method. unbind sets the six fields to null but
 * leaves the click listeners in place.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class ConsumeCreditDialogFragment$$ViewBinder<T extends com.bellavio.app.fragment.ConsumeCreditDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.notice_error, "field 'mTextViewErrorNotice'");
    target.mTextViewErrorNotice = finder.castView(view, R.id.notice_error, "field 'mTextViewErrorNotice'");
    view = finder.findRequiredView(source, R.id.creditcount_edit, "field 'mEditCredit'");
    target.mEditCredit = finder.castView(view, R.id.creditcount_edit, "field 'mEditCredit'");
    view = finder.findRequiredView(source, R.id.way_nameprice, "field 'mTextViewCreditNeed'");
    target.mTextViewCreditNeed = finder.castView(view, R.id.way_nameprice, "field 'mTextViewCreditNeed'");
    view = finder.findRequiredView(source, R.id.deduction_price, "field 'mTextViewCreditConsumed'");
    target.mTextViewCreditConsumed = finder.castView(view, R.id.deduction_price, "field 'mTextViewCreditConsumed'");
    view = finder.findRequiredView(source, R.id.credit_banlance, "field 'mTextViewCreditAvail'");
    target.mTextViewCreditAvail = finder.castView(view, R.id.credit_banlance, "field 'mTextViewCreditAvail'");
    view = finder.findRequiredView(source, R.id.deduction_banlance, "field 'mTextViewCreditRemain'");
    target.mTextViewCreditRemain = finder.castView(view, R.id.deduction_banlance, "field 'mTextViewCreditRemain'");
    view = finder.findRequiredView(source, R.id.deduction_close, "method 'onCloseClicked'");
    // A debouncing listener ignores a click that arrives while an earlier bound click is still
    // pending, so a quick double tap reaches the target once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.deduction_confirm, "method 'onConsumeCreditClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onConsumeCreditClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTextViewErrorNotice = null;
    target.mEditCredit = null;
    target.mTextViewCreditNeed = null;
    target.mTextViewCreditConsumed = null;
    target.mTextViewCreditAvail = null;
    target.mTextViewCreditRemain = null;
  }
}
