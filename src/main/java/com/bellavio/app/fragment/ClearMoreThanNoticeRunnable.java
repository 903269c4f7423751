/*
 * When run, hides the dialog's credit error notice, and CreditInputWatcher posts it three seconds
 * after showing the above-maximum message.
 */
package com.bellavio.app.fragment;

import android.view.View;

class ClearMoreThanNoticeRunnable implements Runnable {
    final CreditInputWatcher owner;

    ClearMoreThanNoticeRunnable(CreditInputWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.creditFragment.mTextViewErrorNotice.setVisibility(View.INVISIBLE);
    }
}
