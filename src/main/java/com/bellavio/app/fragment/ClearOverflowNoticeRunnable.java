/*
 * When run, hides the dialog's credit error notice, and CreditInputWatcher posts it three seconds
 * after showing the total-credit overflow message.
 */
package com.bellavio.app.fragment;

import android.view.View;

class ClearOverflowNoticeRunnable implements Runnable {
    final CreditInputWatcher owner;

    ClearOverflowNoticeRunnable(CreditInputWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.creditFragment.mTextViewErrorNotice.setVisibility(View.INVISIBLE);
    }
}
