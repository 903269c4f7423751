/*
 * Resolves a tap to the product item of the row that contains the clicked view, then hands that
 * GoodsItem to the adapter's listener.
 */
package com.bellavio.app.adapter;

import android.view.View;

import com.bellavio.app.model.GoodsItem;

class MyOrderArrivedProductClickListener implements View.OnClickListener {

    final MyOrderArrivedProductAdapter adapter;

    MyOrderArrivedProductClickListener(MyOrderArrivedProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row view holding the tag is two levels above the clicked view
        MyOrderArrivedProductAdapter.ViewHolder viewHolder =
                (MyOrderArrivedProductAdapter.ViewHolder) ((View) v.getParent().getParent()).getTag();
        // The position comes from the holder at click time, not from a captured value; a
        // grandparent tag of another type throws ClassCastException.
        int position = viewHolder.position;
        GoodsItem item = (GoodsItem) adapter.getItem(position);
        if (adapter.listener != null)
            adapter.listener.onItemClick(v, item);
    }
}
