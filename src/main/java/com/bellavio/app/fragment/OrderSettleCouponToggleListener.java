/*
 * Flips the coupon checkbox on each click, then sets pay type 2 when it is checked or -1 when it
 * is cleared.
 */
package com.bellavio.app.fragment;

import android.view.View;

class OrderSettleCouponToggleListener implements View.OnClickListener {
    final OrderSettleFragment fragment;

    OrderSettleCouponToggleListener(OrderSettleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mCheckBoxCoupon.setChecked(!fragment.mCheckBoxCoupon.isChecked());
        if (fragment.mCheckBoxCoupon.isChecked()) {
            fragment.setPayType(2);
        } else {
            fragment.setPayType(-1);
        }
        // Runs after setPayType in both branches, so the price and check states are recalculated
        // once per click.
        fragment.updateNeedPayPrice();
        fragment.updateCheckedState();
    }
}
