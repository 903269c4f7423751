package com.bellavio.app.widget;

import android.view.View;

class MaskClickListener implements View.OnClickListener {
    final SortPopupWindow popup;

    MaskClickListener(SortPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // A tap on the mask below the options closes the popup without changing the sort.
        popup.dismiss();
    }
}
