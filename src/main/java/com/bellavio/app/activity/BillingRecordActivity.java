/*
 * Hosts BillingRecordFragment in the fragment-holder screen with a fixed title resource;
 * handleIntent ignores the launching intent, so the fragment is built with no arguments and every
 * launch looks the same.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.BillingRecordFragment;

public class BillingRecordActivity extends BaseFragmentHolderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.rmb_account_allrecord;
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	protected Fragment createFragment() {
		return BillingRecordFragment.newInstance();
	}

}
