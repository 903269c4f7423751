/*
 * Shows a sort popup window and tracks it in the fragment's sortBar field, which
 * SortPopupDismissListener clears when the popup closes.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.bellavio.app.util.AppLog;
import com.bellavio.app.widget.SortPopupWindow;

class SortPopupOpenClickListener implements View.OnClickListener {
	final SearchFilterFragment fragment;

	SortPopupOpenClickListener(SearchFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Callbacks hear onDisplayModeRequested on every tap, even while a popup is already open.
		if (fragment.callbacks != null) {
			fragment.callbacks.onDisplayModeRequested();
		}
		// A non-null sortBar means a popup is showing, so repeated taps open only one.
		if (fragment.sortBar == null) {
			AppLog.log("display sortorder popup");
			fragment.sortBar = new SortPopupWindow(fragment.getActivity(), fragment.sortMode, fragment, 0, 0);
			// The view three parents above mTextViewSortMisc must be a RelativeLayout, or this
			// cast throws.
			fragment.sortBar.show((RelativeLayout) fragment.mTextViewSortMisc.getParent().getParent().getParent());
			fragment.sortBar.setOnDismissListener(new SortPopupDismissListener(this));
		}
	}
}
