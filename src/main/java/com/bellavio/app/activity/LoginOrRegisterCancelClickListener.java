/*
 * Click listener that cancels LoginOrRegisterActivity by reporting a canceled result to the caller
 * and then closing the screen.
 */
package com.bellavio.app.activity;

import android.app.Activity;
import android.view.View;

class LoginOrRegisterCancelClickListener implements View.OnClickListener  {

	final LoginOrRegisterActivity activity;


	LoginOrRegisterCancelClickListener(LoginOrRegisterActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// The result is set before finish so the launching activity receives RESULT_CANCELED in
		// onActivityResult.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
