/*
 * Mirrors a compound button's checked state into the bound ShippingRule by calling
 * setEnabled(isChecked) on each change, so the rule follows the button both on and off.
 */
package com.bellavio.app.adapter;

import android.widget.CompoundButton;

import com.bellavio.app.model.ShippingRule;

class OrderWaySolutionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final OrderWaySolutionAdapter adapter;
    final ShippingRule callback;

    OrderWaySolutionCheckListener(OrderWaySolutionAdapter adapter, ShippingRule callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        callback.setEnabled(isChecked);
    }
}
