/*
 * Connects MyRMBAccountFragment's annotated fields and click handlers to the views in a given
 * source. bind looks up each view by id and stores it in the target's field. For the deposit and
 * record buttons, it also attaches a listener that forwards clicks to the fragment. unbind clears
 * those fields so the fragment keeps no views afterwards.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class MyRMBAccountFragment$$ViewBinder implements ButterKnife.ViewBinder<MyRMBAccountFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final MyRMBAccountFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.myrecharge_user_image, "field 'mImageViewAvatar'");
    target.mImageViewAvatar = finder.castView(view, R.id.myrecharge_user_image, "field 'mImageViewAvatar'");
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'mBtnDeposit' and method 'onBtnDepositClicked'");
    target.mBtnDeposit = finder.castView(view, R.id.recharge_btn, "field 'mBtnDeposit'");
    // DebouncingOnClickListener ignores clicks that follow too closely on one already accepted, so
    // a quick double tap starts the deposit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onBtnDepositClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_record, "field 'mBtnRecord' and method 'onBtnRecordClicked'");
    target.mBtnRecord = finder.castView(view, R.id.pay_record, "field 'mBtnRecord'");
    // The clicked view is dropped here because onBtnRecordClicked takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onBtnRecordClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.account_balance, "field 'mTextViewBalance'");
    target.mTextViewBalance = finder.castView(view, R.id.account_balance, "field 'mTextViewBalance'");
    view = finder.findRequiredView(source, R.id.account_grade, "field 'mTextViewGrade'");
    target.mTextViewGrade = finder.castView(view, R.id.account_grade, "field 'mTextViewGrade'");
    view = finder.findRequiredView(source, R.id.account_credit, "field 'mTextViewCredit'");
    target.mTextViewCredit = finder.castView(view, R.id.account_credit, "field 'mTextViewCredit'");
  }

  @Override public void unbind(MyRMBAccountFragment target) {
    target.mImageViewAvatar = null;
    target.mBtnDeposit = null;
    target.mBtnRecord = null;
    target.mTextViewBalance = null;
    target.mTextViewGrade = null;
    target.mTextViewCredit = null;
  }
}
