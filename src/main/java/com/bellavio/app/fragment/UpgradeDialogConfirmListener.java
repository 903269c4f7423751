/*
 * Handles the upgrade dialog's confirm button by asking the fragment to install the downloaded
 * app.
 */
package com.bellavio.app.fragment;

import android.content.DialogInterface;

class UpgradeDialogConfirmListener implements DialogInterface.OnClickListener {
	final UpgradeDialogFragment fragment;

    UpgradeDialogConfirmListener(UpgradeDialogFragment paramUpgradeDialogFragment)
    {
        this.fragment = paramUpgradeDialogFragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        fragment.installDownloadedApp();
    }
}
