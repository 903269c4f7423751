/*
 * Pay-success screen for a package: handleIntent reads the item count and price, createFragment
 * hands them to SubmitPackageSuccessFragment, and back presses are decided by that fragment
 * whenever it is present.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.SubmitPackageSuccessFragment;

import java.math.BigDecimal;

public class SubmitPackageSuccessActivity extends BaseFragmentHolderActivity {

	protected int itemCount;
	protected BigDecimal price;


	@Override
	protected Fragment createFragment() {
		return SubmitPackageSuccessFragment.newInstance(itemCount, price);
	}


	@Override
	protected int getTitleResId() {
		return R.string.pay_success;
	}


	@Override
	protected void handleIntent(Intent intent) {
		// A null intent leaves the count at 0 and the price null, and those values are passed to
		// the fragment as they are.
		if (intent != null) {
			this.itemCount = intent.getIntExtra("KEY_PACKAGE_ITEMS", 0);
			this.price = (BigDecimal) intent.getSerializableExtra("KEY_PACKAGE_PRICE");
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
			if (fragment != null) {
				// The fragment's answer is returned directly, so default back handling runs only
				// when no fragment is found.
				return ((SubmitPackageSuccessFragment)fragment).handleKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
