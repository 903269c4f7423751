/*
 * When the mobile field loses focus, shows the mark next to it if the field has text and hides it
 * if empty.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.View;

class MobileFocusChangeListener implements View.OnFocusChangeListener {

    final LoginOrRegisterFragment fragment;

    /**
     * _________ constructor(s) __________ 
     */
    MobileFocusChangeListener(LoginOrRegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus changes nothing; a finishing activity is skipped so views are not updated
        // during teardown.
        if (!hasFocus) {
            if (!fragment.getActivity().isFinishing()) {
                if (TextUtils.isEmpty(fragment.mEditTextMobile.getText().toString())) {
                    // INVISIBLE keeps the icon's layout space, so the row does not shift.
                    fragment.mImageViewMobileRight.setVisibility(View.INVISIBLE);
                } else {
                    fragment.mImageViewMobileRight.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
