/*
 * Shows one seller's shop: the seller nick from the launching intent becomes both the title bar
 * text and the argument of the hosted SellerShopFragment. onCreate reads the nick before calling
 * initTitleBar and initFragment, since both use it. Every key press is passed to the fragment
 * before the default key handling runs.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.fragment.SellerShopFragment;

public class SellerShopActivity extends BaseActivity {

	private ImageButton backButton;
	private TextView titleView;
	private String shopNick;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fragmentcontainer_simpletitlebar;
	}


	/**
	 * Adds the fragment only if the container is still empty, so a recreated activity keeps its
	 * restored fragment.
	 */
	protected void initFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);
		if (fragment == null) {
			fragment = SellerShopFragment.newInstance(shopNick);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragmentContainer, fragment);
			transaction.commitAllowingStateLoss();
		}
	}


	/**
	 * Needs the layout from getLayoutResId in place, because the title and back button views are
	 * looked up by id.
	 */
	protected void initTitleBar() {
		titleView = (TextView) findViewById(R.id.titlebar_title);
		backButton = (ImageButton) findViewById(R.id.titlebar_btnback);

		titleView.setText(shopNick);
		backButton.setOnClickListener(new SellerShopCloseListener(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			shopNick = intent.getStringExtra("KEY_SHOP_SELLERNICK");
		}

		initTitleBar();
		initFragment();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		// The return value here always comes from the default handling, whatever the fragment does
		// with the key.
		if (fragment != null) {
			((SellerShopFragment)fragment).handleKey(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

}
