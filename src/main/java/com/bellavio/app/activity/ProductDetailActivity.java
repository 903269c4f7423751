/*
 * Shows ProductDetailFragment inside activity_fragmentcontainer for the URL in the KEY_PRODUCT_URL
 * extra, passing false as the fragment's second argument.
 */
package com.bellavio.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.fragment.ProductDetailFragment;

public class ProductDetailActivity extends BaseActivity {

	// @see android.app.Activity#onCreate(android.os.Bundle)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragmentcontainer);
		String url = getIntent().getStringExtra("KEY_PRODUCT_URL");
		// 初始化商品详情页容器
		FragmentManager sfm = getSupportFragmentManager();
		Fragment fragment = sfm.findFragmentById(R.id.fragmentContainer);
		// The fragment is added only when the container is empty, so a restored activity keeps its
		// existing fragment instead of adding another.
		if (fragment == null) {
			fragment = ProductDetailFragment.newInstance(url, false);
			FragmentTransaction ft = sfm.beginTransaction();
			ft.add(R.id.fragmentContainer, fragment);
			ft.commitAllowingStateLoss();
		}
	}

}
