/*
 * Positive-button listener for the optional upgrade dialog. It passes the captured update to the
 * owning task's main activity, making the same showUpgradeDialog call that a forced update gets
 * directly.
 */
package com.bellavio.app.activity;

import android.content.DialogInterface;

import com.bellavio.app.model.AppUpdate;

/**
 * @see UpgradeCheckTask#run()
 */
class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    final UpgradeCheckTask task;
    final AppUpdate upgrade;

    UpgradeConfirmListener(UpgradeCheckTask task, AppUpdate upgrade) {
        this.task = task;
        this.upgrade = upgrade;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.showUpgradeDialog(upgrade);
    }
}
