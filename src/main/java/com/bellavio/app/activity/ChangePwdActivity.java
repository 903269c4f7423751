/*
 * Hosts ChangePwdFragment under a fixed title resource in the fragment-holder screen; no intent
 * extras are read, so the fragment is always created through its no-argument newInstance factory.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.ChangePwdFragment;

public class ChangePwdActivity extends BaseFragmentHolderActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void handleIntent(Intent intent) {
	}
	
	@Override
	protected Fragment createFragment() {
		return ChangePwdFragment.newInstance();
	}

	@Override
	protected int getTitleResId() {
		return R.string.more_change_pass;
	}

}
