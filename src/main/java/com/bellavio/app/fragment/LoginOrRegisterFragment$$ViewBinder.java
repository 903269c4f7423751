/*
 * Connects LoginOrRegisterFragment to its inflated layout. bind looks up each view by resource id,
 * casts it to the field's declared type and stores it on the fragment. For the login, register and
 * forgot-password views it also installs click listeners that call the fragment's handler methods.
 * unbind clears the same fields, so the fragment stops referring to the old views. bind must run
 * before the fragment uses any of these fields, and after unbind they stay null until the next
 * bind.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class LoginOrRegisterFragment$$ViewBinder implements ButterKnife.ViewBinder<LoginOrRegisterFragment> {
    /**
     * Each lookup uses findRequiredView, which throws an exception naming the quoted field text
     * when the id is absent from source, so a layout missing any one of these ids cannot be bound
     * at all. The single local view variable is reused for every lookup.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final LoginOrRegisterFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_register_text, "field 'mTextViewSlogan'");
        target.mTextViewSlogan = finder.castView(view, R.id.login_register_text, "field 'mTextViewSlogan'");
        view = finder.findRequiredView(source, R.id.register_user, "field 'mEditTextUser'");
        target.mEditTextUser = finder.castView(view, R.id.register_user, "field 'mEditTextUser'");
        view = finder.findRequiredView(source, R.id.register_user_right, "field 'mImageViewUserRight'");
        target.mImageViewUserRight = finder.castView(view, R.id.register_user_right, "field 'mImageViewUserRight'");
        view = finder.findRequiredView(source, R.id.register_mobile, "field 'mEditTextMobile'");
        target.mEditTextMobile = finder.castView(view, R.id.register_mobile, "field 'mEditTextMobile'");
        view = finder.findRequiredView(source, R.id.register_mobile_right, "field 'mImageViewMobileRight'");
        target.mImageViewMobileRight = finder.castView(view, R.id.register_mobile_right, "field 'mImageViewMobileRight'");
        view = finder.findRequiredView(source, R.id.login_register_psw, "field 'mEditTextPassword'");
        target.mEditTextPassword = finder.castView(view, R.id.login_register_psw, "field 'mEditTextPassword'");
        view = finder.findRequiredView(source, R.id.login_register_show, "field 'mCheckBoxShowHide'");
        target.mCheckBoxShowHide = finder.castView(view, R.id.login_register_show, "field 'mCheckBoxShowHide'");
        view = finder.findRequiredView(source, R.id.register_login, "field 'mBtnLogin' and method 'onBtnLoginClicked'");
        target.mBtnLogin = finder.castView(view, R.id.register_login, "field 'mBtnLogin'");
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a rapid double tap sends one login request rather than two. The register and
        // forgot-password listeners below behave the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLoginClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.register_register, "field 'mBtnRegister' and method 'onBtnRegisterClicked'");
        target.mBtnRegister = finder.castView(view, R.id.register_register, "field 'mBtnRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnRegisterClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.register_forget, "field 'mBtnForgetPwd' and method 'onForgetPwdClicked'");
        target.mBtnForgetPwd = finder.castView(view, R.id.register_forget, "field 'mBtnForgetPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgetPwdClicked(v);
            }
        });
        // The divider fields are typed as plain View, so the found view is stored without a
        // castView step.
        view = finder.findRequiredView(source, R.id.login_line1, "field 'mLoginLine1'");
        target.mLoginLine1 = view;
        view = finder.findRequiredView(source, R.id.login_line2, "field 'mLoginLine2'");
        target.mLoginLine2 = view;
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(LoginOrRegisterFragment target) {
        target.mTextViewSlogan = null;
        target.mEditTextUser = null;
        target.mImageViewUserRight = null;
        target.mEditTextMobile = null;
        target.mImageViewMobileRight = null;
        target.mEditTextPassword = null;
        target.mCheckBoxShowHide = null;
        target.mBtnLogin = null;
        target.mBtnRegister = null;
        target.mBtnForgetPwd = null;
        target.mLoginLine1 = null;
        target.mLoginLine2 = null;
    }
}
