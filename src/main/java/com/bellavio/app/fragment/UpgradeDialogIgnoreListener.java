/*
 * Handles the upgrade dialog's ignore button; the click takes no action of its own.
 */
package com.bellavio.app.fragment;

import android.content.DialogInterface;

class UpgradeDialogIgnoreListener
    implements DialogInterface.OnClickListener
{
	final UpgradeDialogFragment fragment;
    UpgradeDialogIgnoreListener(UpgradeDialogFragment paramUpgradeDialogFragment)
    {
        this.fragment = paramUpgradeDialogFragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
