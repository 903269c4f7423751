/*
 * Flips the VIP checkbox on each click. Only checking it sets pay type 0; clearing it leaves the
 * pay type unchanged. Price and check states are refreshed either way.
 */
package com.bellavio.app.fragment;

import android.view.View;

class OrderSettleVipToggleListener implements View.OnClickListener {
    final OrderSettleFragment fragment;

    OrderSettleVipToggleListener(OrderSettleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mCheckBoxVip.setChecked(!fragment.mCheckBoxVip.isChecked());
        if (fragment.mCheckBoxVip.isChecked()) {
            fragment.setPayType(0);
        }
        fragment.updateNeedPayPrice();
        fragment.updateCheckedState();
    }
}
