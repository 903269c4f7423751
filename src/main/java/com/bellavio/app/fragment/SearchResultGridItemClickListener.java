/*
 * Opens product detail for a tapped grid cell in the search results, logging the position and the
 * product path it resolves.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.ProductItem;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;

class SearchResultGridItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultFragment fragment;

	SearchResultGridItemClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
		AppLog.log("gridView item click position: " + position);
		// Grid positions map straight to adapter indices, unlike the list listener, which
		// subtracts one.
		String productPath = ((ProductItem) fragment.gridAdapter.getItem(position)).getPath();
		AppLog.log("goto product: " + productPath);
		IntentLauncher.startProductDetail(fragment.getActivity(), productPath);
	}
}
