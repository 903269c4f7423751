/*
 * Handles taps in the address list: it reads the tapped Address from the fragment's adapter, marks
 * it selected by its id, then has the list redraw.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.Address;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddressListFragment fragment;

    /**
     * _______ constructor(s) _______
     */
    AddressItemClickListener(AddressListFragment addressListFragment) {
        super();
        this.fragment = addressListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap position is used directly as the adapter index, so row 2 reads adapter item 2.
        Address address = (Address) fragment.adapter.getItem(position);
        fragment.selectById(address.getId());

        // Rebinds the rows so the new selection shows at once.
        fragment.adapter.notifyDataSetChanged();
    }
}
