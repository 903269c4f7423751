/*
 * Hosts DepositFragment in the fragment-holder screen under a fixed title resource; the launching
 * intent is ignored, so the fragment is always built by its no-argument newInstance factory.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.DepositFragment;

public class DepositActivity extends BaseFragmentHolderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.rmb_recharge_title;
	}

	@Override
	protected void handleIntent(Intent intent) {
	}

	@Override
	protected Fragment createFragment() {
		return DepositFragment.newInstance();
	}
}
