/*
 * Hosts the delivery method fragment under a fixed title, forwarding a product id string and a
 * delivery Address read from intent extras.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.DeliveryMethodFragment;
import com.bellavio.app.model.Address;

public class DeliveryMethodActivity extends BaseFragmentHolderActivity {
	protected String productIds;
	protected Address deliveryAddress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getTitleResId() {
		return R.string.orderway_title;
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent!=null) {
			// Either value is null when its extra is absent or the intent is null, and it is
			// passed to the fragment as null.
			productIds = intent.getStringExtra("KEY_DELIVERY_PRODUCTS");
			deliveryAddress = (Address) intent.getSerializableExtra("KEY_DELIVERY_ADDRESS");
		}
	}

	@Override
	protected Fragment createFragment() {
		return DeliveryMethodFragment.newInstance(productIds, deliveryAddress);
	}
	

}
