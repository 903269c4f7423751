/*
 * Checks the password field when it loses focus and, unless the activity is finishing, shows a
 * bottom toast if the password is empty or shorter than six characters.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bellavio.app.R;
import com.bellavio.app.widget.CommonToast;

class PasswordFocusChangeListener implements View.OnFocusChangeListener {

    final LoginOrRegisterFragment fragment;

    /**
     * _________ constructor(s) __________ 
     */
    PasswordFocusChangeListener(LoginOrRegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!fragment.getActivity().isFinishing()) {
                // -1 means no message; only the two failing cases replace it.
                int resId = -1;
                if (TextUtils.isEmpty(fragment.mEditTextPassword.getText().toString())) {
                    resId = R.string.register_error_pwdNull;
                } else if (fragment.mEditTextPassword.getText().toString().length() < 6) {
                    // Example: "abc12" has length 5 and gets pwdInvalid, while "abc123" passes and
                    // shows no toast.
                    resId = R.string.register_error_pwdInvalid;
                } else {
                    resId = -1;
                }
                if (resId != -1) {
                    // The toast keeps its own gravity with a 130-pixel vertical offset.
                    Toast toast = CommonToast.makeToastFromResource(this.fragment.getActivity(), resId, CommonToast.ToastType.ToastCommonNotice, CommonToast.ToastPosition.ToastPositionBottom, 2000);
                    toast.setGravity(toast.getGravity(), 0, 130);
                    toast.show();
                }
            }
        }
    }
}
