/*
 * Extends the fragment-holder activity, but returns a null fragment and a title resource id of 0.
 * It reads no intent extras, and onCreate only calls the base class.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.base.BaseFragmentHolderActivity;

public class RMBAccountRecordActivity extends BaseFragmentHolderActivity {

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#createFragment()
	@Override
	protected Fragment createFragment() {
		return null;
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#getTitleResId()
	@Override
	protected int getTitleResId() {
		return 0;
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#handleIntent(android.content.Intent)
	@Override
	protected void handleIntent(Intent pIntent) {
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#onCreate(android.os.Bundle)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
