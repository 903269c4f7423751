/*
 * Opens the product detail screen for a tapped recommended product, using that product's URL.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.Product2;
import com.bellavio.app.util.IntentLauncher;

class RecommendedTopicItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendedTopicFragment fragment;

	RecommendedTopicItemClickListener(RecommendedTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// There is no offset here: the view position is the adapter index.
		Product2 product = (Product2) fragment.adapter.getItem(position);
		// A null item is ignored and no screen opens.
		if (product != null) {
			String url = product.getUrl();
			IntentLauncher.startProductDetail(fragment.getActivity(), url);
		}
	}
}
