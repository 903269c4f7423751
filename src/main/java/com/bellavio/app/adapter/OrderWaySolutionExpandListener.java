/*
 * Reacts to a compound button's change by storing the new state in the ShippingRule's discounted
 * flag, then syncing the product list's visibility with the holder's show-products checkbox.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.bellavio.app.model.ShippingRule;

class OrderWaySolutionExpandListener implements CompoundButton.OnCheckedChangeListener {

    final OrderWaySolutionAdapter adapter;
    final ShippingRule callback;
    final OrderWaySolutionAdapter.ViewHolder holder;

    OrderWaySolutionExpandListener(OrderWaySolutionAdapter adapter, ShippingRule callback, OrderWaySolutionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        callback.setDiscounted(isChecked);
        // Visibility reads checkBoxShowProducts itself, not isChecked; GONE also frees the space
        // the list took.
        if (holder.checkBoxShowProducts.isChecked()) {
            holder.layoutProducts.setVisibility(View.VISIBLE);
        } else {
            holder.layoutProducts.setVisibility(View.GONE);
        }
    }
}
