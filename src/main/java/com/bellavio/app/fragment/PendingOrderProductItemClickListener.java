/*
 * Opens the delivery detail screen for a tapped pending goods item, passing both its id and the
 * item itself.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.GoodsItem;
import com.bellavio.app.util.IntentLauncher;

class PendingOrderProductItemClickListener implements AdapterView.OnItemClickListener {
    final PendingOrderProductFragment fragment;

    PendingOrderProductItemClickListener(PendingOrderProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index, so position 1 reads item 0.
        GoodsItem goodsItem = (GoodsItem) fragment.adapter.getItem(position - 1);
        int goodsItemId = goodsItem.getId();
        // The parent fragment, not this one, is passed as the starter, together with request code
        // 0.
        IntentLauncher.startDeliveryDetailForResult(fragment.getParentFragment(), goodsItemId, goodsItem, 0);
    }
}
