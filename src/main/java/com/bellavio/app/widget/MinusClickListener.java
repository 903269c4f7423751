/*
 * Lowers the picker's number field by one on click, never going below 1.
 */
package com.bellavio.app.widget;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
    final HorizontalNumPicker picker;

    MinusClickListener(HorizontalNumPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // parseInt throws on empty or non-numeric text.
        int number = Integer.parseInt(picker.numberEdit.getText().toString());
        number--;
        if (number < 1)
            number = 1;
        picker.numberEdit.setText(String.valueOf(number));
    }
}
