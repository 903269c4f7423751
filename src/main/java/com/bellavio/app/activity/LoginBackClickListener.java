/*
 * Click listener that finishes the LoginActivity it was built with on each click of its attached
 * view.
 */
package com.bellavio.app.activity;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener  {

	final LoginActivity activity;


	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
