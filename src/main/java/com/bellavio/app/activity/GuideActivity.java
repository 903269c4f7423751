/*
 * Hosts GuideFragment in the fragment-holder screen with a fixed title resource and no intent
 * handling, so the fragment is always created by its no-argument newInstance factory.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.GuideFragment;

public class GuideActivity extends BaseFragmentHolderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.user_guide;
	}

	@Override
	protected void handleIntent(Intent intent) {
	}

	@Override
	protected Fragment createFragment() {
		return GuideFragment.newInstance();
	}

}
