/*
 * Opens a preview dialog for the long-pressed arrived-order product. The dialog is built from that
 * GoodsItem's product URL and shown through the fragment's child fragment manager under a fixed
 * tag.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.GoodsItem;

class ArrivedOrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final ArrivedOrderProductFragment target;

  ArrivedOrderItemLongClickListener(ArrivedOrderProductFragment target) {
    this.target = target;
  }

  @Override
  public boolean onItemLongClick(AdapterView parent, View view, int position,
      long rowId) {
    GoodsItem goodsItem = (GoodsItem) target.adapter.getItem(position);
    PreviewProductDialogFragment.newInstance(goodsItem.getProductUrl()).show(
            target.getChildFragmentManager(), "TAG_PREVIEW_ARRIVED_PRODUCT");
    // Returning true consumes the long press, so the AdapterView does not also deliver an item
    // click for it.
    return true;
  }
}
