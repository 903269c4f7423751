/*
 * Passes the ParcelOrder from the KEY_SHIPPMENT_RECORD intent extra to PackageRatingFragment,
 * shown in the holder screen titled R.string.satisfyevaluate_title.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.PackageRatingFragment;
import com.bellavio.app.model.ParcelOrder;

public class PackageRatingActivity extends BaseFragmentHolderActivity {
	protected ParcelOrder shipmentRecord;

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#createFragment()
	@Override
	protected Fragment createFragment() {
		return PackageRatingFragment.newInstance(shipmentRecord);
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#getTitleResId()
	@Override
	protected int getTitleResId() {
		return R.string.satisfyevaluate_title;
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#handleIntent(android.content.Intent)
	@Override
	protected void handleIntent(Intent pIntent) {
		// pIntent is read with no null check, so it must be non-null. A missing extra leaves
		// shipmentRecord null for the fragment.
		shipmentRecord = (ParcelOrder) pIntent.getSerializableExtra("KEY_SHIPPMENT_RECORD");
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#onCreate(android.os.Bundle)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
