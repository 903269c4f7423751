/*
 * Negative-button listener for the optional upgrade dialog built in UpgradeCheckTask. A tap does
 * nothing beyond the dialog's own button handling.
 */
package com.bellavio.app.activity;

import android.content.DialogInterface;

/**
 * @see UpgradeCheckTask#run()
 */
class UpgradeCancelListener implements DialogInterface.OnClickListener {
    final UpgradeCheckTask task;

    UpgradeCancelListener(UpgradeCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // nothing to do
    }
}
