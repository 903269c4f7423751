/*
 * Click listener that finishes the pay activity it was built with, closing that screen when
 * tapped.
 */
package com.bellavio.app.activity;

import android.view.View;

class PayCloseListener implements View.OnClickListener {
    final PayActivity activity;

    PayCloseListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
