/*
 * Shows the country list fragment under a simple title bar: the layout comes from getLayoutResId,
 * and initViewData binds the title and back button first, then adds the fragment, then defers to
 * BaseActivity.
 */
package com.bellavio.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.fragment.CountryListFragment;

public class CountryListActivity extends BaseActivity {
	protected TextView titleView;
	protected ImageButton backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fragmentcontainer_simpletitlebar;
	}

	@Override
	public void initViewData() {
		bindTitleBar();
		addFragment();
		super.initViewData();
	}
	
	protected void bindTitleBar() {
		titleView = (TextView) findViewById(R.id.titlebar_title);
		backButton = (ImageButton) findViewById(R.id.titlebar_btnback);
		// The title is resolved to a string through getResources rather than passed as a resource
		// id.
		titleView.setText(getResources().getString(R.string.country_title));
		backButton.setOnClickListener(new CountryListBackClickListener(this));
	}
	
	protected void addFragment() {
		FragmentManager fm = this.getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
		// A fragment already in the container, such as one restored with the activity, is reused
		// rather than replaced.
		if (fragment==null) {
			fragment = CountryListFragment.newInstance();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragmentContainer, fragment);
			ft.commitAllowingStateLoss();
		}
	}
}
