/*
 * Flips the settle-way checkbox on each click. The settle detail layout is shown when the box is
 * checked and set to GONE when it is cleared, so it then takes no space.
 */
package com.bellavio.app.fragment;

import android.view.View;

class OrderSettleWayToggleListener implements View.OnClickListener {
    final OrderSettleFragment fragment;

    OrderSettleWayToggleListener(OrderSettleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mCheckBoxSettleWay.setChecked(!fragment.mCheckBoxSettleWay.isChecked());
        if (fragment.mCheckBoxSettleWay.isChecked()) {
            fragment.mLayoutSettleDetail.setVisibility(View.VISIBLE);
        } else {
            fragment.mLayoutSettleDetail.setVisibility(View.GONE);
        }
    }
}
