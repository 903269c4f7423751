/*
 * Asks LoginOrRegisterFragment to recheck its button states whenever the password field changes;
 * the before and during callbacks do nothing.
 */
package com.bellavio.app.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {

    final LoginOrRegisterFragment fragment;

    PasswordTextWatcher(LoginOrRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs once per edit, after the change is applied; the new text is not passed to the
        // fragment.
        fragment.updateButtonStates();
    }
}
