/*
 * Cancel listener for the loading dialog that logs the cancel and clears the activity's
 * loadingDialog field.
 */
package com.bellavio.app.base;

import android.content.DialogInterface;

import com.bellavio.app.util.AppLog;

class LoadingCancelListener implements DialogInterface.OnCancelListener
{
	final BaseActivity activity;

	LoadingCancelListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		AppLog.log("loading dialog dismissed");
		// Nulls the activity's reference so it no longer holds the cancelled dialog.
		activity.loadingDialog = null;
	}
}
