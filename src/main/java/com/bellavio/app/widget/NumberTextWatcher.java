/*
 * Reports each typed value of the HorizontalNumPicker field to the picker's delegate as an int,
 * skipping the report when no delegate is set or the text does not parse.
 */
package com.bellavio.app.widget;

import android.text.Editable;
import android.text.TextWatcher;

class NumberTextWatcher implements TextWatcher {
    final HorizontalNumPicker picker;

    NumberTextWatcher(HorizontalNumPicker picker) {
        this.picker = picker;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that is not a number, such as an emptied field, is not reported.
        if (picker.delegate != null) {
            try {
                // Integer.parseInt accepts a leading sign, so "-3" is reported as -3, while a
                // value beyond int range throws and is dropped like other non-numeric text.
                picker.delegate.onNumberChanged(Integer.parseInt(s.toString()));
            } catch (NumberFormatException e) {
            }
        }
    }
}
