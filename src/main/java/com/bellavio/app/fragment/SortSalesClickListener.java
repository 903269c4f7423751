/*
 * Selects sales sorting on the search filter bar: it marks the sales label selected and the misc
 * label not, records the choice, then asks the callbacks to reset the search.
 */
package com.bellavio.app.fragment;

import android.view.View;

import com.bellavio.app.widget.SortPopupWindow;

class SortSalesClickListener implements View.OnClickListener {
	final SearchFilterFragment fragment;

	SortSalesClickListener(SearchFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mTextViewSortSales.setSelected(true);
		fragment.mTextViewSortMisc.setSelected(false);

		fragment.checkedSort = SearchFilterFragment.CheckedSort.CheckedSortSales;
		// The open listener passes sortMode to each new SortPopupWindow, so a popup opened after
		// this starts from SortByUnknown.
		fragment.sortMode = SortPopupWindow.SortType.SortByUnknown;

		if (fragment.callbacks != null) {
			fragment.callbacks.onSearchResetRequested();
		}
	}
}
