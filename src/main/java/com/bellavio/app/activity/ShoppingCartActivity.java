/*
 * Shows the shopping cart in a titled fragment container and also acts as a LoadCallback. onCreate
 * sets up the title bar, with a fixed title and a back button wired to ShoppingCartCloseListener,
 * and then adds a ShoppingCartFragment created with the flag true when none is present yet.
 */
package com.bellavio.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellavio.app.ActivityStack;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.callback.LoadCallback;
import com.bellavio.app.fragment.ShoppingCartFragment;

public class ShoppingCartActivity extends BaseActivity implements LoadCallback {

	protected ImageButton backButton;
	protected TextView titleView;


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fragmentcontainer_simpletitlebar;
	}


	/**
	 * Skips creation when a fragment already sits in the container, so a restored fragment is
	 * reused rather than duplicated.
	 */
	protected void initFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);
		if (fragment == null) {
			fragment = ShoppingCartFragment.newInstance(true);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragmentContainer, fragment);
			transaction.commitAllowingStateLoss();
		}
	}


	protected void initTitleBar() {
		titleView = (TextView) findViewById(R.id.titlebar_title);
		backButton = (ImageButton) findViewById(R.id.titlebar_btnback);

		titleView.setText(R.string.shoppingcart_title);
		backButton.setOnClickListener(new ShoppingCartCloseListener(this));
	}


	/**
	 * A refresh request has no effect in this activity.
	 */
	@Override
	public void onRefresh() {
	}


	/**
	 * Instead of loading items, this passes MainActivity to the shared activity stack's
	 * finishOthers.
	 */
	@Override
	public void onLoadMore() {
		ActivityStack stack = ActivityStack.getInstance();
		stack.finishOthers(MainActivity.class);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();
		initFragment();
	}

}
