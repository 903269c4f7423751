/*
 * When the nickname field of ForgetPwdFragment loses focus, shows its icon if the field holds text
 * and hides it when empty.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.View;

class ForgetPwdNicknameFocusListener implements View.OnFocusChangeListener {
  final ForgetPwdFragment fragment;

  ForgetPwdNicknameFocusListener(ForgetPwdFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      // The update is skipped while the activity is finishing, so views are not changed during
      // teardown.
      if (!fragment.getActivity().isFinishing()) {
        String nickName = fragment.mEditNickname.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
          fragment.mImageViewNick.setVisibility(View.GONE);
        } else {
          fragment.mImageViewNick.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
