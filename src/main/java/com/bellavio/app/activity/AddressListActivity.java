/*
 * Hosts the address list fragment, whose mode and product id string come from the launching
 * intent. The mode drives both the title and what the title bar's right button opens: ModeNormal
 * goes to the address info screen, ModeOrder to the add-address screen.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.AddressListFragment;
import com.bellavio.app.fragment.AddressListFragment.AddressMode;
import com.bellavio.app.util.IntentLauncher;

public class AddressListActivity extends BaseFragmentHolderActivity {
	/**
	 * Null until handleIntent runs; getTitleResId, onRightButtonClick and createFragment all read
	 * it.
	 */
	protected AddressMode mode;
	protected String productIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onRightButtonClick(ImageButton rightButton) {
		if (mode==AddressMode.ModeNormal) {
			IntentLauncher.startAddressInfo(this);
		} else if (mode==AddressMode.ModeOrder) {
			IntentLauncher.startAddressAdd(this);
		}
	}
	
	@Override
	protected void setupRightButton(ImageButton rightButton) {
		// Always shown with the add-address drawable, whatever the mode, so a tap reaches
		// onRightButtonClick in both modes.
		rightButton.setBackgroundResource(R.drawable.selector_btn_addressadd);
		rightButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getTitleResId() {
		// Anything other than ModeNormal, null included, gets the order title.
		int resId = R.string.address_order_title;
		if (mode==AddressMode.ModeNormal) {
			resId = R.string.more_user_address;
		}else if (mode==AddressMode.ModeOrder) {
			resId = R.string.address_order_title;
		}
		return resId;
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent!=null) {
			mode = (AddressMode) intent.getSerializableExtra("KEY_ADDRESSLIST_MODE");
			productIds = intent.getStringExtra("KEY_ADDRESSLIST_PRODUCTIDS");
			// The default applies only when an intent exists. With a null intent, mode stays null
			// and neither right-button branch runs.
			if (mode==null) {
				mode = AddressMode.ModeNormal;
			}
		}
	}

	@Override
	protected Fragment createFragment() {
		// productIds is passed through unchanged and is null when the extra was absent.
		AddressListFragment fragment = AddressListFragment.newInstance(mode, productIds);
		return fragment;
	}

	
}
