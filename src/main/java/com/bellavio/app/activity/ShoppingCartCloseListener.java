/*
 * Click listener that finishes the shopping cart activity it was built with, closing that screen
 * when tapped.
 */
package com.bellavio.app.activity;

import android.view.View;

class ShoppingCartCloseListener implements View.OnClickListener {
    final ShoppingCartActivity activity;

    ShoppingCartCloseListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
