/*
 * Shows LoginFragment under a simple title bar: onCreate adds the fragment, binds the back button
 * and sets the title, then calls onTitleReady.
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
import com.bellavio.app.fragment.LoginFragment;

public class LoginActivity extends BaseActivity {
	protected TextView titleView;
	protected ImageButton backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addFragment();
		titleView = (TextView) findViewById(R.id.titlebar_title);
		backButton = (ImageButton) findViewById(R.id.titlebar_btnback);
		backButton.setOnClickListener(new LoginBackClickListener(this));
		titleView.setText(R.string.login_title);
		onTitleReady();
	}
	
	/**
	 * Empty hook, called once the title and the back-button listener are set, so a subclass can
	 * adjust the title bar after that setup.
	 */
	protected void onTitleReady() {
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fragmentcontainer_simpletitlebar;
	}
	
	protected void addFragment() {
		FragmentManager fm = this.getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
		// A fragment already present, as after recreation, is kept instead of adding a second
		// LoginFragment.
		if (fragment==null) {
			fragment = LoginFragment.newInstance();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragmentContainer, fragment);
			ft.commitAllowingStateLoss();
		}
	}
}
