/*
 * Watches a text field of the login fragment and, after each edit, sets the visibility of the
 * fragment's mTextViewBtnNext directly through that field. The other two callbacks do nothing.
 */
package com.bellavio.app.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AccountTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    AccountTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * GONE, unlike INVISIBLE, also frees the button's layout space while the field is empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Same rule as initView: the next button shows only while an account is typed.
        if (!TextUtils.isEmpty(s.toString()))
            fragment.mTextViewBtnNext.setVisibility(View.VISIBLE);
        else
            fragment.mTextViewBtnNext.setVisibility(View.GONE);
    }
}
