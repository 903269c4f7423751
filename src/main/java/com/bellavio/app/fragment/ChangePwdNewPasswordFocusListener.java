/*
 * When the new-password field loses focus and it is empty, shows the changepass_now_null string
 * through BaseActivity.onCount.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;

class ChangePwdNewPasswordFocusListener implements View.OnFocusChangeListener {
  final ChangePwdFragment target;

  ChangePwdNewPasswordFocusListener(ChangePwdFragment target) {
    this.target = target;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // Same guard as the current-password listener: act only on focus loss and only while the
    // activity is not finishing.
    if (!hasFocus && !target.getActivity().isFinishing()) {
      String newPass = target.mEditNewPassword.getText().toString();
      if (TextUtils.isEmpty(newPass)) {
        ((BaseActivity) target.getActivity()).onCount(R.string.changepass_now_null);
      }
    }
  }
}
