/*
 * Forwards a tap on an order address row to the adapter listener's onItemChildClick, using the
 * position captured at construction, and does nothing when no listener is set.
 */
package com.bellavio.app.adapter;

import android.view.View;

class OrderAddressItemAction3Listener implements View.OnClickListener {
    final OrderAddressListAdapter adapter;
    final int position;

    OrderAddressItemAction3Listener(OrderAddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemChildClick(v, position);
    }
}
