/*
 * Shows a PayFragment under a simple title bar, in one of two modes chosen from the launching
 * intent. onCreate reads BUNDLEKEY_PAY_WORKINGMODE. Any non-null value other than ModeNormal
 * selects ModeSettle and loads the address, product, shipping, discount, point, coupon and remark
 * extras. Otherwise ModeNormal loads the item count and cart ids, and both modes read the amount.
 * initTitleBar then sets the title and back listener, and initFragment adds the matching fragment
 * when the container is empty.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.fragment.PayFragment;

import java.math.BigDecimal;

public class PayActivity extends BaseActivity {

	protected PayFragment.WorkingMode workingMode;
	protected BigDecimal amount;
	protected int itemsNum;
	protected String cartIds;
	protected int addrId;
	protected String productIds;
	protected String shippingMethod;
	protected int discountType;
	protected int point;
	protected String coupon;
	protected String userRemark;
	protected TextView titleView;
	protected ImageButton backButton;

	// @see com.bellavio.app.base.BaseActivity#getLayoutResId()
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fragmentcontainer_simpletitlebar;
	}

	/**
	 * Both views are used right after lookup, so the layout must contain titlebar_title and
	 * titlebar_btnback.
	 */
	protected void initTitleBar() {
		titleView = (TextView) findViewById(R.id.titlebar_title);
		backButton = (ImageButton) findViewById(R.id.titlebar_btnback);
		// 设置标题
		titleView.setText(R.string.pay_title);
		// 侦听返回按钮
		backButton.setOnClickListener(new PayCloseListener(this));
	}

	protected void initFragment() {
		// 初始化支付页容器
		FragmentManager sfm = getSupportFragmentManager();
		Fragment fragment = sfm.findFragmentById(R.id.fragmentContainer);
		// A fragment already in the container, such as one restored by the system, is kept. This
		// stops a recreated screen from stacking a second PayFragment.
		if (fragment == null) {
			if (workingMode == PayFragment.WorkingMode.ModeNormal) {
				fragment = PayFragment.newNormalInstance(amount, itemsNum, cartIds);
			} else {
				fragment = PayFragment.newSettleInstance(addrId, productIds, shippingMethod, discountType, point, coupon, userRemark, amount);
			}
			FragmentTransaction ft = sfm.beginTransaction();
			ft.add(R.id.fragmentContainer, fragment);
			// commitAllowingStateLoss lets the add go through even after state has been saved. The
			// cost is that the add may be missing from a later restore.
			ft.commitAllowingStateLoss();
		}
	}

	// @see android.app.Activity#onCreate(android.os.Bundle)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (null != intent) {
			PayFragment.WorkingMode mode = (PayFragment.WorkingMode) intent.getSerializableExtra("BUNDLEKEY_PAY_WORKINGMODE");
			// A missing mode extra counts as normal. ModeSettle takes the settle branch, while
			// null or ModeNormal takes the normal branch.
			if (null != mode && mode != PayFragment.WorkingMode.ModeNormal) {
				workingMode = PayFragment.WorkingMode.ModeSettle;
				// The amount key is spelled BUNDLE_KEY_PAY_AMOUNT, unlike the BUNDLEKEY_ keys
				// around it, and callers must use that exact spelling.
				amount = (BigDecimal) intent.getSerializableExtra("BUNDLE_KEY_PAY_AMOUNT");
				addrId = intent.getIntExtra("BUNDLEKEY_PAY_ADDRID", 0);
				productIds = intent.getStringExtra("BUNDLEKEY_PAY_PRODUCTIDS");
				shippingMethod = intent.getStringExtra("BUNDLEKEY_PAY_SHIPPING_METHOD");
				discountType = intent.getIntExtra("BUNDLEKEY_PAY_DISCOUNTTYPE", 0);
				point = intent.getIntExtra("BUNDLEKEY_PAY_POINT", 0);
				coupon = intent.getStringExtra("BUNDLEKEY_PAY_COUPON");
				userRemark = intent.getStringExtra("BUNDLEKEY_PAY_USER_REMARK");
			} else {
				workingMode = PayFragment.WorkingMode.ModeNormal;
				amount = (BigDecimal) intent.getSerializableExtra("BUNDLE_KEY_PAY_AMOUNT");
				itemsNum = intent.getIntExtra("BUNDLE_KEY_PAY_ITEMS", 0);
				cartIds = intent.getStringExtra("BUNDLEKEY_PAY_CARTIDS");
			}
		}

		initTitleBar();

		initFragment();
	}

}
