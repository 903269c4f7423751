/*
 * Opens the coupon dialog on the order settle screen whenever the view it is attached to is
 * clicked.
 */
package com.bellavio.app.fragment;

import android.view.View;

class OrderSettleRefreshClickListener implements View.OnClickListener {
    final OrderSettleFragment fragment;

    OrderSettleRefreshClickListener(OrderSettleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCouponDialog();
    }
}
