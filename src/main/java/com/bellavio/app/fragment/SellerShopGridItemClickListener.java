/*
 * Opens product detail for a tapped cell in the seller shop grid, passing the item's code as the
 * detail target.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.ChargeItem;
import com.bellavio.app.util.IntentLauncher;

class SellerShopGridItemClickListener implements AdapterView.OnItemClickListener {
	final SellerShopFragment fragment;

	SellerShopGridItemClickListener(SellerShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Grid position equals the adapter index. The list listener subtracts one instead.
		String sellerCode = ((ChargeItem) fragment.gridAdapter.getItem(position)).getCode();
		IntentLauncher.startProductDetail(fragment.getActivity(), sellerCode);
	}
}
