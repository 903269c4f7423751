/*
 * Flips the credit checkbox on each click, choosing pay type 1 when checked and -1 when cleared.
 */
package com.bellavio.app.fragment;

import android.view.View;

class OrderSettleCreditToggleListener implements View.OnClickListener {
    final OrderSettleFragment fragment;

    OrderSettleCreditToggleListener(OrderSettleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mCheckBoxCredit.setChecked(!fragment.mCheckBoxCredit.isChecked());
        if (fragment.mCheckBoxCredit.isChecked()) {
            fragment.setPayType(1);
        } else {
            fragment.setPayType(-1);
        }
        // Both refresh calls run whether the box was checked or cleared, always after the pay type
        // change.
        fragment.updateNeedPayPrice();
        fragment.updateCheckedState();
    }
}
