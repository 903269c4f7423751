/*
 * Binds ForgetPwdFragment's account and nickname inputs and their two indicator images to fields.
 * It also puts a click listener, built from this binder and the target, on the submit button.
 * unbind clears the four fields but leaves that click listener on the button. Every lookup uses
 * findRequiredView, so a missing id makes bind throw, and the message quotes the given field or
 * method name.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class ForgetPwdFragment$$ViewBinder implements ButterKnife.ViewBinder<ForgetPwdFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final ForgetPwdFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forgetpwd_account, "field 'mEditAccount'");
    target.mEditAccount = finder.castView(view, R.id.forgetpwd_account, "field 'mEditAccount'");
    view = finder.findRequiredView(source, R.id.forgetpwd_nickname, "field 'mEditNickname'");
    target.mEditNickname = finder.castView(view, R.id.forgetpwd_nickname, "field 'mEditNickname'");
    view = finder.findRequiredView(source, R.id.forgetpwd_account_right, "field 'mImageViewAccount'");
    target.mImageViewAccount = finder.castView(view, R.id.forgetpwd_account_right, "field 'mImageViewAccount'");
    view = finder.findRequiredView(source, R.id.forgetpwd_nickname_right, "field 'mImageViewNick'");
    target.mImageViewNick = finder.castView(view, R.id.forgetpwd_nickname_right, "field 'mImageViewNick'");
    view = finder.findRequiredView(source, R.id.forgetpwd_btn_submit, "method 'onBtnSumitClicked'");
    view.setOnClickListener(new ForgetPwdSubmitListener(this, target));
  }

  @Override public void unbind(ForgetPwdFragment target) {
    target.mEditAccount = null;
    target.mEditNickname = null;
    target.mImageViewAccount = null;
    target.mImageViewNick = null;
  }
}
