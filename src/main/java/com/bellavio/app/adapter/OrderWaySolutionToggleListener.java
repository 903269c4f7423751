/*
 * Flips the holder's show-products checkbox on each tap.
 */
package com.bellavio.app.adapter;

import android.view.View;

class OrderWaySolutionToggleListener implements View.OnClickListener {
    final OrderWaySolutionAdapter adapter;
    final OrderWaySolutionAdapter.ViewHolder holder;

    OrderWaySolutionToggleListener(OrderWaySolutionAdapter adapter, OrderWaySolutionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // setChecked fires that checkbox's checked-change listener when the state changes, so any
        // view tied to it updates through that path.
        holder.checkBoxShowProducts.setChecked(!holder.checkBoxShowProducts.isChecked());
    }
}
