/*
 * Starts a phone call to the number currently shown in the ship detail phone text.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bellavio.app.util.AppUtils;

class ShipDetailPhoneClickListener implements View.OnClickListener {
	final ShipDetailFragment fragment;

	ShipDetailPhoneClickListener(ShipDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String phone = fragment.mTextViewPhone.getText().toString();
		// Empty text is skipped, so no call starts without a number.
		if (!TextUtils.isEmpty(phone)) {
			AppUtils.callPhone(fragment.getActivity(), phone);
		}
	}
}
