/*
 * On click, sets the popup to credit sorting, refreshes its selection marks, passes the new type
 * to any listener, then closes the popup.
 */
package com.bellavio.app.widget;

import android.view.View;

class SortByCreditListener implements View.OnClickListener {
    final SortPopupWindow popup;

    SortByCreditListener(SortPopupWindow popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.sortType = SortPopupWindow.SortType.SortByCredit;
        popup.updateSortState();
        if (popup.listener != null) {
            popup.listener.onSortChanged(popup.sortType);
        }
        popup.dismiss();
    }
}
