/*
 * Hosts a single SearchResultFragment in a plain fragment container. onCreate copies the keyword,
 * condition and jump flag from the launching intent into fields and then calls initFragment, which
 * reads those fields, so they must be set first. Back-key presses go to the fragment first and
 * reach the default handling only when it does not consume them.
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
import com.bellavio.app.fragment.SearchResultFragment;

public class SearchResultActivity extends BaseActivity {

	private String keyword;
	private String category;
	private boolean filterEnabled;


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fragmentcontainer;
	}


	/**
	 * Creates the fragment only when the container is empty, so after recreation the restored
	 * fragment is reused and the intent values are not applied again.
	 */
	protected void initFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);
		if (fragment == null) {
			fragment = SearchResultFragment.newInstance(keyword, category, filterEnabled);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragmentContainer, fragment);
			transaction.commitAllowingStateLoss();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			keyword = intent.getStringExtra(SearchResultFragment.ARG_KEYWORD);
			category = intent.getStringExtra(SearchResultFragment.ARG_CONDITION);
			// A missing flag becomes false; with no intent at all the three fields stay null, null
			// and false.
			filterEnabled = intent.getBooleanExtra(SearchResultFragment.ARG_JUMP_FROM_ACTIVITY, false);
		}
		initFragment();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
			if (fragment != null) {
				// The cast relies on the container holding a SearchResultFragment, the only type
				// initFragment adds here.
				boolean handled = ((SearchResultFragment)fragment).handleBackKey(keyCode, event);
				return handled ? true : super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
