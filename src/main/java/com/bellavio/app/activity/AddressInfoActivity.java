/*
 * Hosts the address form fragment. handleIntent copies the work mode, the address id and seven
 * text fields from intent extras into fields, getTitleResId picks the title from the mode, and
 * createFragment hands all of them to AddressInfoFragment.newInstance. The fields are the only
 * link between these hooks, so createFragment sees whatever handleIntent last stored.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.AddressInfoFragment;
import com.bellavio.app.fragment.AddressInfoFragment.WorkMode;

public class AddressInfoActivity extends BaseFragmentHolderActivity {
	/**
	 * Starts as ModeAdd, and handleIntent restores ModeAdd whenever the extra is absent, so mode
	 * is not left null after that call.
	 */
	protected WorkMode mode = WorkMode.ModeAdd;
	protected int addressId;
	protected String username;
	protected String country;
	protected String city;
	protected String detailedAddress;
	protected String zipcode;
	protected String phoneNumber;
	protected String email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getTitleResId() {
		// ModeOrderAdd and ModeOrderUpdate share one title; this starting value is returned only
		// for a mode that matches none of the four branches.
		int resId = R.string.orderinfo_edit;
		if (mode==WorkMode.ModeAdd) {
			resId = R.string.orderinfo_title;
		}else if (mode==WorkMode.ModeUpdate) {
			resId = R.string.orderinfo_edit;
		}else if (mode==WorkMode.ModeOrderAdd) {
			resId = R.string.address_order_title;
		}else if (mode==WorkMode.ModeOrderUpdate) {
			resId = R.string.address_order_title;
		}
		return resId;
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent!=null) {
			mode = (WorkMode) intent.getSerializableExtra("KEY_ADDRESS_WORKMODE");
			// Yields 0 when no id extra was passed; each string extra below yields null when
			// absent and reaches the fragment as null.
			addressId = intent.getIntExtra("KEY_ADDRESS_ID", 0);
			username = intent.getStringExtra("KEY_ADDRESS_USERNAME");
			country = intent.getStringExtra("KEY_ADDRESS_COUNTRY");
			city = intent.getStringExtra("KEY_ADDRESS_CITY");
			detailedAddress = intent.getStringExtra("KEY_ADDRESS_DETAILED");
			zipcode = intent.getStringExtra("KEY_ADDRESS_ZIPCODE");
			phoneNumber = intent.getStringExtra("KEY_ADDRESS_PHONENUMBER");
			email  = intent.getStringExtra("KEY_ADDRESS_EMAIL");
		}
		if (mode==null) {
			mode = WorkMode.ModeAdd;
		}
	}

	@Override
	protected Fragment createFragment() {
		AddressInfoFragment fragment = AddressInfoFragment.newInstance(mode, addressId, username, country, city, 
				detailedAddress, zipcode, phoneNumber, email);
		return fragment;
	}

}
