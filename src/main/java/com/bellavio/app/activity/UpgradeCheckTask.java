/*
 * Runnable that takes the pending update info held by the application object and, when an update
 * is available, shows it. A forced update goes straight to the activity's showUpgradeDialog. An
 * optional one first shows a non-cancelable confirmation dialog whose OK button leads to that same
 * call. Nothing happens when no update info is pending or when it reports no update.
 */
package com.bellavio.app.activity;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.model.AppUpdate;

class UpgradeCheckTask implements Runnable {
    final MainActivity activity;

    UpgradeCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppUpdate upgrade = BellavioApplication.getInstance().getAppUpdate();
        if (upgrade != null) {
            // Clears the stored update before any dialog is shown, so the record is taken out of
            // the application object as soon as this run picks it up.
            BellavioApplication.getInstance().setAppUpdate((AppUpdate) null);
            if (upgrade.isHaveUpdate()) {
                if (upgrade.isForceUpdate()) {
                    //mandatory upgrade
                    activity.showUpgradeDialog(upgrade);
                } else {
                    //ask confirmation
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
                    // With cancel disabled, the dialog closes only through Cancel, which does
                    // nothing, or OK, which hands this same update to showUpgradeDialog.
                    builder.setCancelable(false);
                    builder.setTitle(R.string.upgrade_new_found);
                    builder.setMessage(upgrade.getDesc());
                    builder.setNegativeButton(R.string.cancel, new UpgradeCancelListener(this));
                    builder.setPositiveButton(R.string.ok, new UpgradeConfirmListener(this, upgrade));
                    builder.show();
                }
            }
        }
    }
}
