/*
 * On click, sets the popup to comp sorting, refreshes its selection marks, tells the listener if
 * one is set, then closes the popup.
 */
package com.bellavio.app.widget;

import android.view.View;

class SortByCompListener implements View.OnClickListener {
    final SortPopupWindow popup;

    SortByCompListener(SortPopupWindow popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.sortType = SortPopupWindow.SortType.SortByComp;
        popup.updateSortState();
        if (popup.listener != null) {
            popup.listener.onSortChanged(popup.sortType);
        }
        popup.dismiss();
    }
}
