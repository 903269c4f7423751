/*
 * Hosts ForgetPwdFragment in the fragment-holder screen under a fixed title resource; handleIntent
 * reads nothing, so every launch creates the fragment the same way, through its no-argument
 * factory.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.ForgetPwdFragment;

public class ForgetPwdActivity extends BaseFragmentHolderActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getTitleResId() {
		return R.string.forgetpwd_title;
	}

	@Override
	protected void handleIntent(Intent intent) {
	}

	@Override
	protected Fragment createFragment() {
		return ForgetPwdFragment.newInstance();
	}

}
