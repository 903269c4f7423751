/*
 * Shows MyCouponFragment, created with no arguments, in the shared fragment-holder screen titled
 * R.string.mybudaigou_coupon. The title bar's right button is shown with the voucher background,
 * and a click on it toggles the coupon fragment's intro. No intent extras are read.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.MyCouponFragment;

public class MyCouponActivity extends BaseFragmentHolderActivity {

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#setupRightButton(android.widget.ImageButton)
	@Override
	protected void setupRightButton(ImageButton pBtnRight) {
		// The right button appears on this screen only because this override sets its background
		// and makes it visible.
		pBtnRight.setBackgroundResource(R.drawable.selector_btn_voucher_button);
		pBtnRight.setVisibility(View.VISIBLE);
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#createFragment()
	@Override
	protected Fragment createFragment() {
		// The fragment gets no state from this activity, so the launching intent has no effect on
		// what it shows.
		return MyCouponFragment.newInstance();
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#onRightButtonClick(android.widget.ImageButton)
	@Override
	protected void onRightButtonClick(ImageButton pBtnRight) {
		// The right button toggles the fragment's intro. The cast expects a MyCouponFragment in the
		// container; when the container is empty nothing happens.
		MyCouponFragment fragment = (MyCouponFragment)getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		if (null != fragment) {
			fragment.toggleIntroVisibility();
		}
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#getTitleResId()
	@Override
	protected int getTitleResId() {
		return R.string.mybudaigou_coupon;
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#handleIntent(android.content.Intent)
	@Override
	protected void handleIntent(Intent pIntent) {
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#onCreate(android.os.Bundle)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
