/*
 * Shows the cost estimate fragment under a simple title bar, using BaseActivity's getLayoutResId
 * and initViewData hooks instead of setting up views in onCreate.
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
import com.bellavio.app.fragment.CostEstimateFragment;

public class CostEstimateActivity extends BaseActivity {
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
		// The fragment is added before the title views are looked up, and super.initViewData runs
		// last, after the title and the back-button listener are set.
		addFragment();
		titleView = (TextView)findViewById(R.id.titlebar_title);
		backButton = (ImageButton)findViewById(R.id.titlebar_btnback);
		titleView.setText(R.string.estimate_title);
		backButton.setOnClickListener(new CostEstimateBackClickListener(this));
		super.initViewData();
	}
	
	protected void addFragment() {
		FragmentManager fm = this.getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
		// Only an empty container gets a new fragment, so one restored after recreation is kept
		// rather than duplicated.
		if (fragment==null) {
			fragment = CostEstimateFragment.newInstance();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragmentContainer, fragment);
			ft.commitAllowingStateLoss();
		}
	}
}
