/*
 * Click listener that finishes the seller shop activity it was built with, closing that screen
 * when tapped.
 */
package com.bellavio.app.activity;

import android.view.View;

class SellerShopCloseListener implements View.OnClickListener {
    final SellerShopActivity activity;

    SellerShopCloseListener(SellerShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
