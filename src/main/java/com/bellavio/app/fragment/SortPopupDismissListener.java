/*
 * Clears the fragment's sortBar when the sort popup closes, so the next open tap builds a fresh
 * popup instead of being ignored.
 */
package com.bellavio.app.fragment;

import android.widget.PopupWindow;

class SortPopupDismissListener implements PopupWindow.OnDismissListener {
	final SortPopupOpenClickListener listener;

	SortPopupDismissListener(SortPopupOpenClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDismiss() {
		listener.fragment.sortBar = null;
	}
}
