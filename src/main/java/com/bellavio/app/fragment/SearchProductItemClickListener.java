/*
 * Opens the child category screen for a tapped category, passing its id and name.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.Category;
import com.bellavio.app.util.IntentLauncher;

class SearchProductItemClickListener implements AdapterView.OnItemClickListener {
	final SearchProductFragment fragment;

	SearchProductItemClickListener(SearchProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the fragment's categories list directly rather than an adapter. That list must
		// match what the view shows, since positions map one to one.
		Category category = (Category) fragment.categories.get(position);
		int categoryId = category.getId();
		String categoryName = category.getName();
		IntentLauncher.startChildCategory(fragment.getActivity(), categoryId, categoryName);
	}
}
