/*
 * Entry screen that hosts one StartFragment and routes the back key to it. onCreate adds the
 * fragment only when the container is empty, and onKeyDown lets the fragment decide whether a back
 * press is consumed before default handling runs. onNewIntent replaces the stored intent so later
 * getIntent calls see the newest one.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.fragment.StartFragment;

public class StartActivity extends BaseActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fragmentcontainer;
	}


	protected void initFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);
		if (fragment == null) {
			fragment = StartFragment.newInstance();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragmentContainer, fragment);
			transaction.commitAllowingStateLoss();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
			if (fragment != null) {
				// True from the fragment consumes the press, so the default back behaviour,
				// normally finishing the activity, is skipped.
				boolean isBackKey = ((StartFragment)fragment).isBackKey(keyCode, event);
				return isBackKey ? true : super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without this, getIntent would keep returning the intent that first created the activity.
		this.setIntent(intent);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

}
