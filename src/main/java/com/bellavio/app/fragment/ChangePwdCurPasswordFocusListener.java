/*
 * When the current-password field loses focus and it is empty, shows the changepass_error_null
 * string through BaseActivity.onCount.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;

class ChangePwdCurPasswordFocusListener implements View.OnFocusChangeListener {
  final ChangePwdFragment target;

  ChangePwdCurPasswordFocusListener(ChangePwdFragment target) {
    this.target = target;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // Checks run only on focus loss, and the isFinishing test skips them when focus is lost
    // because the activity is closing.
    if (!hasFocus && !target.getActivity().isFinishing()) {
      String curPass = target.mEditCurPassword.getText().toString();
      if (TextUtils.isEmpty(curPass)) {
        ((BaseActivity) target.getActivity()).onCount(R.string.changepass_error_null);
      }
    }
  }
}
