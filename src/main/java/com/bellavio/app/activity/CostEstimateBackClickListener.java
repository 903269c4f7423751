/*
 * Click listener that finishes the CostEstimateActivity it was built with on each click of its
 * attached view.
 */
package com.bellavio.app.activity;

import android.view.View;

class CostEstimateBackClickListener implements View.OnClickListener  {

	final CostEstimateActivity activity;


	CostEstimateBackClickListener(CostEstimateActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
