/*
 * Runnable that starts the upgrade download through the fragment when run.
 */
package com.bellavio.app.fragment;

class UpgradeDialogRunnable
    implements Runnable
{
	final UpgradeDialogFragment fragment;
    UpgradeDialogRunnable(UpgradeDialogFragment paramUpgradeDialogFragment)
    {
        this.fragment = paramUpgradeDialogFragment;
    }

    @Override
    public void run()
    {
        fragment.startDownload();
    }
}
