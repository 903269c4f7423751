/*
 * On a long press in the pending goods list, shows a preview dialog for the item's product URL.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.GoodsItem;

class PendingOrderProductItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PendingOrderProductFragment fragment;

    PendingOrderProductItemLongClickListener(PendingOrderProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the list position to reach the adapter item.
        String productUrl = ((GoodsItem) fragment.adapter.getItem(position - 1)).getProductUrl();
        PreviewProductDialogFragment dialogFragment = PreviewProductDialogFragment.newInstance(productUrl);
        // The dialog is shown through the child fragment manager under a fixed tag; returning true
        // consumes the press.
        dialogFragment.show(fragment.getChildFragmentManager(), "TAG_PREVIEW_PENDING_PRODUCT");
        return true;
    }
}
