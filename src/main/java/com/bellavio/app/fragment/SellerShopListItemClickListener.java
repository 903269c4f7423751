/*
 * Opens product detail for a tapped row in the seller shop list, passing the item's code as the
 * detail target.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.ChargeItem;
import com.bellavio.app.util.IntentLauncher;

class SellerShopListItemClickListener implements AdapterView.OnItemClickListener {
	final SellerShopFragment fragment;

	SellerShopListItemClickListener(SellerShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position runs one ahead of listAdapter, so position 1 reads item 0.
		String sellerCode = ((ChargeItem) fragment.listAdapter.getItem(position - 1)).getCode();
		IntentLauncher.startProductDetail(fragment.getActivity(), sellerCode);
	}
}
