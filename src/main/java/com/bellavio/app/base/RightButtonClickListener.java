/*
 * Forwards any click to the activity's onRightButtonClick, always passing the activity's
 * rightButton field rather than the clicked view.
 */
package com.bellavio.app.base;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener
{
	final BaseFragmentHolderActivity activity;

	RightButtonClickListener(BaseFragmentHolderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.onRightButtonClick(activity.rightButton);
	}
}
