/*
 * Hosts the delivery detail fragment under a fixed title, passing it a product id and a GoodsItem
 * taken from the launching intent.
 */
package com.bellavio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragmentHolderActivity;
import com.bellavio.app.fragment.DeliveryDetailFragment;
import com.bellavio.app.model.GoodsItem;

public class DeliveryDetailActivity extends BaseFragmentHolderActivity {
	protected int productId;
	protected GoodsItem productInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getTitleResId() {
		return R.string.shoppingcart_detail;
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent!=null) {
			// The id defaults to 0 and the GoodsItem to null when its extra is missing; both reach
			// the fragment unchanged.
			productId = intent.getIntExtra("KEY_PRODUCT_ID", 0);
			productInfo = (GoodsItem) intent.getSerializableExtra("KEY_PRODUCT_INFO");
		}
	}

	@Override
	protected Fragment createFragment() {
		return DeliveryDetailFragment.newInstance(productId, productInfo);
	}

}
