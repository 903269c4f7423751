/*
 * Connects the payment screen's views to a PayFragment. bind finds each view by id in the source,
 * casts it into the matching field and attaches click listeners to the pay, deposit and give-up
 * buttons. unbind clears the nine bound fields. A view missing from the layout makes
 * findRequiredView fail, with the description string naming the field or method that needed it.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class PayFragment$$ViewBinder implements ButterKnife.ViewBinder<PayFragment> {
  @Override
  public void bind(final ButterKnife.Finder finder, final PayFragment target, Object source) {
    View view;
    // The pay button fills a field and also gets a listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.payment_btn_pay, "field 'mBtnPay' and method 'onBtnPayClicked'");
    target.mBtnPay = finder.castView(view, R.id.payment_btn_pay, "field 'mBtnPay'");
    // Each listener is built with this binder and the target, so it can forward the click to the
    // fragment's handler.
    view.setOnClickListener(new PayFragmentPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.payment_need_layout, "field 'mLayoutStillNeedPay'");
    target.mLayoutStillNeedPay = finder.castView(view, R.id.payment_need_layout, "field 'mLayoutStillNeedPay'");
    view = finder.findRequiredView(source, R.id.payment_total, "field 'mTextViewTotalAmount'");
    target.mTextViewTotalAmount = finder.castView(view, R.id.payment_total, "field 'mTextViewTotalAmount'");
    view = finder.findRequiredView(source, R.id.payment_balance, "field 'mTextViewBalance'");
    target.mTextViewBalance = finder.castView(view, R.id.payment_balance, "field 'mTextViewBalance'");
    view = finder.findRequiredView(source, R.id.payment_need, "field 'mTextViewStillNeed'");
    target.mTextViewStillNeed = finder.castView(view, R.id.payment_need, "field 'mTextViewStillNeed'");
    view = finder.findRequiredView(source, R.id.payment_insufficient_tip, "field 'mTextViewInsufficentTip'");
    target.mTextViewInsufficentTip = finder.castView(view, R.id.payment_insufficient_tip, "field 'mTextViewInsufficentTip'");
    view = finder.findRequiredView(source, R.id.payment_deposit, "field 'mLayoutDeposit'");
    target.mLayoutDeposit = finder.castView(view, R.id.payment_deposit, "field 'mLayoutDeposit'");
    view = finder.findRequiredView(source, R.id.payment_paynow, "field 'mLayoutPaynow'");
    target.mLayoutPaynow = finder.castView(view, R.id.payment_paynow, "field 'mLayoutPaynow'");
    view = finder.findRequiredView(source, R.id.payment_line_need, "field 'mViewLineSep'");
    // The separator is kept as a plain View, so no cast is needed.
    target.mViewLineSep = view;
    // The deposit and give-up buttons only need click handlers and have no fields, so unbind
    // leaves them alone.
    view = finder.findRequiredView(source, R.id.payment_btn_deposit, "method 'onBtnDepositClicked'");
    view.setOnClickListener(new PayFragmentDepositClickListener(this, target));
    view = finder.findRequiredView(source, R.id.payment_btn_giveup, "method 'onBtnDepositGiveUpClicked'");
    view.setOnClickListener(new PayFragmentDepositGiveUpClickListener(this, target));
  }

  @Override
  public void unbind(PayFragment target) {
    // Nulling the fields drops the fragment's references to the views.
    target.mBtnPay = null;
    target.mLayoutStillNeedPay = null;
    target.mTextViewTotalAmount = null;
    target.mTextViewBalance = null;
    target.mTextViewStillNeed = null;
    target.mTextViewInsufficentTip = null;
    target.mLayoutDeposit = null;
    target.mLayoutPaynow = null;
    target.mViewLineSep = null;
  }
}
