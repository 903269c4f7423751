/*
 * Adds one to the picker's number field on click; there is no upper bound here, unlike the minus
 * handler.
 */
package com.bellavio.app.widget;

import android.view.View;

class PlusClickListener implements View.OnClickListener {
    final HorizontalNumPicker picker;

    PlusClickListener(HorizontalNumPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        int number = Integer.parseInt(picker.numberEdit.getText().toString());
        number++;
        picker.numberEdit.setText(String.valueOf(number));
    }
}
