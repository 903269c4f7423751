/*
 * Reads one order's settlement inputs from intent extras and hands them to OrderSettleFragment,
 * shown in the holder screen titled R.string.ordersettle_title. The inputs are the shipping rule,
 * item count, item ids, three fees, address id and remark. createFragment sees only the values
 * handleIntent stored, so it depends on handleIntent running first.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.OrderSettleFragment;
import com.bellavio.app.model.ShippingRule;

import java.math.BigDecimal;

public class OrderSettleActivity extends BaseFragmentHolderActivity {

	protected ShippingRule deliveryMethod;
	protected int itemsNum;
	protected String itemIds;
	protected BigDecimal freight;
	protected BigDecimal serviceFee;
	protected BigDecimal storageFee;
	protected int addrId;
	protected String remark;
	
	// @see com.bellavio.app.base.BaseFragmentHolderActivity#createFragment()
	@Override
	protected Fragment createFragment() {
		// Argument order differs from field order: addrId and remark come right after the delivery
		// method, and the three fees come last.
		return OrderSettleFragment.newInstance(deliveryMethod, addrId, remark, itemIds, itemsNum, freight, serviceFee, storageFee);
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#getTitleResId()
	@Override
	protected int getTitleResId() {
		return R.string.ordersettle_title;
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#handleIntent(android.content.Intent)
	@Override
	protected void handleIntent(Intent pIntent) {
		// Missing int extras become 0, and missing string or Serializable extras become null, so
		// any fee can reach the fragment as null.
		if (null != pIntent) {
			// Each cast requires the extra to have the matching type. For example, a Double stored
			// under KEY_DELIVERY_FREIGHT throws ClassCastException.
			deliveryMethod = (ShippingRule) pIntent.getSerializableExtra("KEY_DELIVERY_METHOD");
			itemsNum = pIntent.getIntExtra("KEY_DELIVERY_ITEMS_NUM", 0);
			itemIds = pIntent.getStringExtra("KEY_DELIVERY_ITEMIDS");
			freight = (BigDecimal) pIntent.getSerializableExtra("KEY_DELIVERY_FREIGHT");
			serviceFee = (BigDecimal) pIntent.getSerializableExtra("KEY_DELIVERY_SERVICEFEE");
			storageFee = (BigDecimal) pIntent.getSerializableExtra("KEY_DELIVERY_STORAGEFEE");
			addrId = pIntent.getIntExtra("KEY_DELIVERY_ADDRID", 0);
			remark = pIntent.getStringExtra("KEY_DELIVERY_REMARK");
		}
	}

	// @see com.bellavio.app.base.BaseFragmentHolderActivity#onCreate(android.os.Bundle)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
