/*
 * Click listener that finishes the CountryListActivity it was built with on each click of its
 * attached view.
 */
package com.bellavio.app.activity;

import android.view.View;

class CountryListBackClickListener implements View.OnClickListener  {

	final CountryListActivity activity;


	CountryListBackClickListener(CountryListActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
