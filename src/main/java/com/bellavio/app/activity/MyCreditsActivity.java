/*
 * Shows MyCreditsFragment in the fragment-holder screen titled R.string.mybudaigou_credit, passing
 * it the logged-in account's point balance. The right title-bar button is shown with the voucher
 * background. A click hands that button to the fragment's onRuleClick. No intent extras are read.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.MyCreditsFragment;

public class MyCreditsActivity extends BaseFragmentHolderActivity {

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#setupRightButton(android.widget.ImageButton)
	@Override
	protected void setupRightButton(ImageButton pBtnRight) {
		pBtnRight.setBackgroundResource(R.drawable.selector_btn_voucher_button);
		pBtnRight.setVisibility(View.VISIBLE);
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#createFragment()
	@Override
	protected Fragment createFragment() {
		// The points are read from the current login credential when the fragment is created, so
		// the fragment gets the balance cached at that moment. This needs a logged-in account,
		// because the credential is used with no null check.
		return MyCreditsFragment.newInstance(BellavioApplication.getInstance().getLoginCredential().getPoint());
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#onRightButtonClick(android.widget.ImageButton)
	@Override
	protected void onRightButtonClick(ImageButton pBtnRight) {
		// Hands the right button to the fragment's rule handler. The cast expects a
		// MyCreditsFragment, and an empty container does nothing.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		if (null != fragment) {
			MyCreditsFragment frag = (MyCreditsFragment) fragment;
			frag.onRuleClick(pBtnRight);
		}
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#getTitleResId()
	@Override
	protected int getTitleResId() {
		return R.string.mybudaigou_credit;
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
