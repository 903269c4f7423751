/*
 * Opens the shipment detail screen for a tapped parcel order and expects a result back with
 * request code 1.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.ParcelOrder;
import com.bellavio.app.util.IntentLauncher;

class MyShippmentItemClickListener implements AdapterView.OnItemClickListener {
    final MyShippmentFragment fragment;

    MyShippmentItemClickListener(MyShippmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is offset by one from the adapter, so list position 1 maps to item 0.
        ParcelOrder item = (ParcelOrder) fragment.adapter.getItem(position - 1);
        IntentLauncher.startShipDetailForResult(fragment, item, 1);
    }
}
