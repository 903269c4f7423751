/*
 * Shows the order-success screen: handleIntent stores the item count and amount from the intent,
 * and createFragment passes them to SubmitOrderSuccessFragment. Whenever that fragment is present,
 * the back key is handled entirely by it and its answer is returned as is.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.SubmitOrderSuccessFragment;
import com.bellavio.app.util.AppLog;

import java.math.BigDecimal;

public class SubmitOrderSuccessActivity extends BaseFragmentHolderActivity {

	protected int itemCount;
	protected BigDecimal amount;


	@Override
	protected Fragment createFragment() {
		return SubmitOrderSuccessFragment.newInstance(itemCount, amount);
	}


	@Override
	protected int getTitleResId() {
		return R.string.pay_success;
	}


	@Override
	protected void handleIntent(Intent intent) {
		// A missing count becomes 0 and a missing amount leaves the field null; both go to the
		// fragment unchanged.
		itemCount = intent.getIntExtra("BUNDLEKEY_ORDER_ITEMS", 0);
		amount = (BigDecimal) intent.getSerializableExtra("BUNDLEKEY_ORDER_AMOUNT");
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
				AppLog.log("let fragment handle");
				// Default handling is not reached on this path, even when the fragment returns
				// false.
				return ((SubmitOrderSuccessFragment)fragment).handleKeyDown(keyCode, event);
			} else {
				AppLog.log("not found fragment");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
