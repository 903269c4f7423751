/*
 * Holds a ShipDetailFragment for one parcel order: handleIntent stores the serialized ParcelOrder
 * from the intent and createFragment hands that stored order to the new fragment, so handleIntent
 * has to run first.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.model.ParcelOrder;
import com.bellavio.app.fragment.ShipDetailFragment;

public class ShipDetailActivity extends BaseFragmentHolderActivity {

	protected ParcelOrder shipmentRecord;


	@Override
	protected Fragment createFragment() {
		return ShipDetailFragment.newInstance(shipmentRecord);
	}


	@Override
	protected int getTitleResId() {
		return R.string.shipdetail_title;
	}


	@Override
	protected void handleIntent(Intent intent) {
		// A missing extra leaves the field null, and the cast throws ClassCastException if the
		// extra is not a ParcelOrder.
		shipmentRecord = (ParcelOrder) intent.getSerializableExtra("KEY_SHIPPMENT_RECORD");
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
