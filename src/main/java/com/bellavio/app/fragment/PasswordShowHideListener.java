/*
 * Switches the password field between shown and masked text as the checkbox toggles, then moves
 * the caret to the end and swaps the checkbox label.
 */
package com.bellavio.app.fragment;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

import com.bellavio.app.R;

class PasswordShowHideListener implements CompoundButton.OnCheckedChangeListener {

    final LoginOrRegisterFragment fragment;

    /**
     * _________ constructor(s) __________ 
     */
    PasswordShowHideListener(LoginOrRegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Both the visible mode and the hidden mode below combine the variation flag with
            // TYPE_CLASS_TEXT.
            fragment.mEditTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            Editable etext = fragment.mEditTextPassword.getText();
            // Collapses the selection to the text length, so an 8-character password gets its
            // caret at 8, after the last character.
            Selection.setSelection(etext, etext.length());
            // While the text is visible the label offers hiding it; the unchecked branch sets the
            // show label instead.
            fragment.mCheckBoxShowHide.setText(R.string.register_psw_hide);
        } else {
            fragment.mEditTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            Editable etext = fragment.mEditTextPassword.getText();
            Selection.setSelection(etext, etext.length());
            fragment.mCheckBoxShowHide.setText(R.string.register_psw_show);
        }
    }
}
