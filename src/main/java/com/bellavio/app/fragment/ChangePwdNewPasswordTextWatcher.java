/*
 * After each edit, passes the fragment's isInputFilled result to setSubmitEnabled, so the button
 * state is recomputed from the whole form rather than from this field alone. The other two
 * callbacks do nothing.
 */
package com.bellavio.app.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class ChangePwdNewPasswordTextWatcher implements TextWatcher {
  final ChangePwdFragment target;

  ChangePwdNewPasswordTextWatcher(ChangePwdFragment target) {
    this.target = target;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // The submit button looks enabled only while both password fields hold text.
    target.setSubmitEnabled(target.isInputFilled());
  }
}
