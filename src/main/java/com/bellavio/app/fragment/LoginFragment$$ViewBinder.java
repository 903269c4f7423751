/*
 * Binds LoginFragment's six views by id: the prompt text, the account field, the next button, two
 * social-login images and the Facebook LoginButton. Three of them also get click listeners: the
 * next button calls onBtnNextClicked, and the two images call onImageViewFaceBookClicked and
 * onImageViewWeixinClicked. Every lookup is required, so a layout missing any of these ids fails
 * at bind time with the quoted description. unbind nulls the six fields but leaves the listeners
 * attached to the views.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;
import com.facebook.login.widget.LoginButton;

public class LoginFragment$$ViewBinder implements ButterKnife.ViewBinder<LoginFragment> {

  @Override public void bind(final ButterKnife.Finder finder, final LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_text, "field 'mTextViewLoginText'");
    target.mTextViewLoginText = finder.<TextView>castView(view, R.id.login_text, "field 'mTextViewLoginText'");
    view = finder.findRequiredView(source, R.id.login_account, "field 'mEditTextAccount'");
    target.mEditTextAccount = finder.<EditText>castView(view, R.id.login_account, "field 'mEditTextAccount'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.login_btn_next, "field 'mTextViewBtnNext' and method 'onBtnNextClicked'");
    target.mTextViewBtnNext = finder.<TextView>castView(view, R.id.login_btn_next, "field 'mTextViewBtnNext'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnNextClicked(p0);
      }
    });
    // Same field-plus-handler pattern as the next button, here for the Facebook image.
    view = finder.findRequiredView(source, R.id.login_facebook, "field 'mImageViewLoginFacebook' and method 'onImageViewFaceBookClicked'");
    target.mImageViewLoginFacebook = finder.<ImageView>castView(view, R.id.login_facebook, "field 'mImageViewLoginFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageViewFaceBookClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_weixin, "field 'mImageViewLoginWeixin' and method 'onImageViewWeixinClicked'");
    target.mImageViewLoginWeixin = finder.<ImageView>castView(view, R.id.login_weixin, "field 'mImageViewLoginWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageViewWeixinClicked(p0);
      }
    });
    // Field only; this button gets no click listener from the binder.
    view = finder.findRequiredView(source, R.id.facebook_login_btn, "field 'mBtnFacebookLogin'");
    target.mBtnFacebookLogin = finder.<LoginButton>castView(view, R.id.facebook_login_btn, "field 'mBtnFacebookLogin'");
  }

  @Override public void unbind(LoginFragment target) {
    target.mTextViewLoginText = null;
    target.mEditTextAccount = null;
    target.mTextViewBtnNext = null;
    target.mImageViewLoginFacebook = null;
    target.mImageViewLoginWeixin = null;
    target.mBtnFacebookLogin = null;
  }
}
