/*
 * Forwards a tap on one address row to the adapter's listener as onItemClick, using the position
 * fixed at construction; with no listener set, the tap is ignored.
 */
package com.bellavio.app.adapter;

import android.view.View;

class AddressItemAction1Listener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final int position;

    AddressItemAction1Listener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(v, position);
    }
}
