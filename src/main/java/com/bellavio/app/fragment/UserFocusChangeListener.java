/*
 * Checks the user name field when it loses focus: an empty name gives an error toast and hides the
 * mark beside the field, and a non-empty name shows that mark.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bellavio.app.R;
import com.bellavio.app.widget.CommonToast;

class UserFocusChangeListener implements View.OnFocusChangeListener {

    final LoginOrRegisterFragment fragment;

    /**
     * _________ constructor(s) __________ 
     */
    UserFocusChangeListener(LoginOrRegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Gaining focus changes nothing.
            if (TextUtils.isEmpty(fragment.mEditTextUser.getText().toString())) {
                // The finishing check guards only the empty case, so no toast is shown while the
                // activity closes.
                if (!fragment.getActivity().isFinishing()) {
                    Toast toast = CommonToast.makeToastFromResource(this.fragment.getActivity(), R.string.register_error_nameNull, CommonToast.ToastType.ToastCommonNotice, CommonToast.ToastPosition.ToastPositionBottom, 2000);
                    toast.setGravity(toast.getGravity(), 0, 130);
                    toast.show();
                    // INVISIBLE keeps the icon's layout space, so the row does not shift.
                    fragment.mImageViewUserRight.setVisibility(View.INVISIBLE);
                }
            } else {
                // Shown whether or not the activity is finishing, because this branch skips that
                // check.
                fragment.mImageViewUserRight.setVisibility(View.VISIBLE);
            }
        }
    }
}
