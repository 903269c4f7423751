/*
 * Click listener that finishes the given BaseFragmentHolderActivity whenever the view it is
 * attached to is clicked.
 */
package com.bellavio.app.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
	final BaseFragmentHolderActivity activity;

	FinishClickListener(BaseFragmentHolderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
