/*
 * Opens product detail for one cart item on the ship detail screen. Each instance holds its own
 * item, so a click needs no position lookup.
 */
package com.bellavio.app.fragment;

import android.view.View;

import com.bellavio.app.model.CartItem2;
import com.bellavio.app.util.IntentLauncher;

class ShipDetailLogisticsItemClickListener implements View.OnClickListener {
	final ShipDetailFragment fragment;
	final CartItem2 item;

	ShipDetailLogisticsItemClickListener(ShipDetailFragment fragment, CartItem2 item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		IntentLauncher.startProductDetail(fragment.getActivity(), item.getProductUrl());
	}
}
