/*
 * Forwards a tap to SearchFilterFragment's callbacks as onFilterRequested. With no callbacks set,
 * the tap does nothing.
 */
package com.bellavio.app.fragment;

import android.view.View;

class SortPopupConfirmClickListener implements View.OnClickListener {
	final SearchFilterFragment fragment;

	SortPopupConfirmClickListener(SearchFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.callbacks != null) {
			fragment.callbacks.onFilterRequested();
		}
	}
}
