/*
 * Shows the estimate result for a country, total weight and total price passed as intent extras.
 * onCreate reads the extras, binds the title bar and back button, then adds an
 * EstimateResultFragment built from those three values, so the extras must be read before
 * addFragment runs.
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
import com.bellavio.app.fragment.EstimateResultFragment;

import java.math.BigDecimal;

public class EstimateResultActivity extends BaseActivity {
	protected String countryName;
	protected int totalWeight;
	protected BigDecimal totalPrice;
	protected TextView titleView;
	protected ImageButton backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent!=null) {
			countryName = intent.getStringExtra("BUNDLE_KEY_COUNTRYNAME");
			// Weight defaults to 0 when missing; the price extra is cast to BigDecimal and is null
			// when absent.
			totalWeight = intent.getIntExtra("BUNDLE_KEY_TOTALWEIGHT", 0);
			totalPrice = (BigDecimal) intent.getSerializableExtra("BUNDLE_KEY_TOTALPRICE");
		}
		bindTitleBar();
		addFragment();
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fragmentcontainer_simpletitlebar;
	}
	
	protected void bindTitleBar() {
		titleView = (TextView) findViewById(R.id.titlebar_title);
		backButton = (ImageButton) findViewById(R.id.titlebar_btnback);
		titleView.setText(R.string.estimateresult_title);
		backButton.setOnClickListener(new EstimateResultBackClickListener(this));
	}
	
	protected void addFragment() {
		FragmentManager fm = this.getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
		// Only an empty container gets a new fragment; a restored fragment keeps the values it was
		// created with, and the extras read in this onCreate are not applied to it.
		if (fragment==null) {
			fragment = EstimateResultFragment.newInstance(countryName, totalWeight, totalPrice);
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragmentContainer, fragment);
			ft.commitAllowingStateLoss();
		}
	}
}
