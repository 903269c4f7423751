/*
 * When the account field of ForgetPwdFragment loses focus, shows its icon if the field holds text
 * and hides it when empty.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.View;

class ForgetPwdAccountFocusListener implements View.OnFocusChangeListener {
  final ForgetPwdFragment fragment;

  ForgetPwdAccountFocusListener(ForgetPwdFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      // The update is skipped while the activity is finishing, so views are not changed during
      // teardown.
      if (!fragment.getActivity().isFinishing()) {
        String account = fragment.mEditAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
          fragment.mImageViewAccount.setVisibility(View.GONE);
        } else {
          fragment.mImageViewAccount.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
