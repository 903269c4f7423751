/*
 * On a long press, shows a preview dialog for the pressed goods item's product URL, hosted in the
 * fragment's child fragment manager.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.GoodsItem;

class AllOrderProductItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AllOrderProductFragment fragment;

	AllOrderProductItemLongClickListener(AllOrderProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses the same offset as the click listener: position 3 reads adapter item 2.
		GoodsItem item = (GoodsItem) fragment.adapter.getItem(position - 1);
		String url = item.getProductUrl();
		PreviewProductDialogFragment.newInstance(url).show(fragment.getChildFragmentManager(),
				"TAG_PREVIEW_ALL_PRODUCT");
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
