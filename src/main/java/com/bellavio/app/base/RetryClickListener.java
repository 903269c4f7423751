package com.bellavio.app.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	final BaseFragmentHolderActivity activity;

	RetryClickListener(BaseFragmentHolderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.setupLeftButton(activity.rightButton);
	}
}
