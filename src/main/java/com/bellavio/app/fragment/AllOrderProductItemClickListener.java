/*
 * Opens the delivery detail screen for a tapped goods row, passing both the goods id and the whole
 * GoodsItem to IntentLauncher.startDeliveryDetail.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.GoodsItem;
import com.bellavio.app.util.IntentLauncher;

class AllOrderProductItemClickListener implements AdapterView.OnItemClickListener {
	final AllOrderProductFragment fragment;

	AllOrderProductItemClickListener(AllOrderProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The view position runs one ahead of the adapter index: a tap at position 3 reads adapter
		// item 2.
		GoodsItem item = (GoodsItem) fragment.adapter.getItem(position - 1);
		int goodsId = item.getId();
		IntentLauncher.startDeliveryDetail(fragment.getActivity(), goodsId, item);
	}
}
