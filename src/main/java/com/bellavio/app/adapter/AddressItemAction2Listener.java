/*
 * Forwards a plain tap on one address row to the adapter listener's onItemLongClick, using the
 * position captured at construction, and does nothing when no listener is set.
 */
package com.bellavio.app.adapter;

import android.view.View;

class AddressItemAction2Listener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final int position;

    AddressItemAction2Listener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemLongClick(v, position);

    }
}
