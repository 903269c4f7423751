/*
 * Opens product detail for a tapped row in the search results list, logging the position and the
 * resolved product path.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.ProductItem;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;

class SearchResultListItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultFragment fragment;

	SearchResultListItemClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppLog.log("listview item click position: " + position);
		// List positions run one ahead of listAdapter indices: position 1 reads item 0. This
		// offset is why the grid and list listeners cannot share one lookup.
		String productPath = ((ProductItem) fragment.listAdapter.getItem(position - 1)).getPath();
		AppLog.log("go to product: " + productPath);
		IntentLauncher.startProductDetail(fragment.getActivity(), productPath);
	}
}
