/*
 * Click listener that finishes the EstimateResultActivity it was built with on each click of the
 * view it is attached to.
 */
package com.bellavio.app.activity;

import android.view.View;

class EstimateResultBackClickListener implements View.OnClickListener  {

	final EstimateResultActivity activity;


	EstimateResultBackClickListener(EstimateResultActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
