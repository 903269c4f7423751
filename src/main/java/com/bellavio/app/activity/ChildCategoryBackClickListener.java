/*
 * Click listener that closes the ChildCategoryActivity it was built with whenever the view it is
 * attached to is tapped.
 */
package com.bellavio.app.activity;

import android.view.View;

class ChildCategoryBackClickListener implements View.OnClickListener  {

	final ChildCategoryActivity activity;


	ChildCategoryBackClickListener(ChildCategoryActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
