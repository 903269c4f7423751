/*
 * Shows a user's ordered products on three pages (all, arrived, pending) in a ViewPager with
 * radio-button tabs and a number badge. The three counts come from the arguments in onCreate, and
 * refreshIndicator shows the pending count when above zero, else the arrived count, else hides the
 * badge. Through SelectionToggle, setChecked and isChecked store an active flag, and toggle lowers
 * the pending count by one and redraws the badge. Activity results are passed on to every fragment
 * in the child fragment manager.
 */
package com.bellavio.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.adapter.OrderProductCategoryAdapter;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.callback.SelectionToggle;
import com.bellavio.app.tab.TabInfo2;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersFragment extends BaseFragment
		implements ViewPager.OnPageChangeListener, SelectionToggle {

	@Bind(R.id.tabbutton_tab1)		protected RadioButton mTabAll;
	@Bind(R.id.tabbutton_tab2)		protected RadioButton mTabArrived;
	@Bind(R.id.tabbutton_tab3)		protected RadioButton mTabPending;
	@Bind(R.id.tab_viewpager)		protected ViewPager mViewPager;
	@Bind(R.id.noticeNumIndicator)	protected TextView mNumberIndicator;

	protected OrderProductCategoryAdapter tabAdapter;
	protected ArrayList tabs = new ArrayList();

	protected int totalProducts;
	protected int arrivedProducts;
	protected int pendingProducts;

	protected boolean active = false;

	public static MyOrdersFragment newInstance (int total, int arrived, int pending) {
		MyOrdersFragment fragment = new MyOrdersFragment();
		Bundle args = new Bundle();
		args.putInt("KEY_TOTAL_PRODUCTS", total);
		args.putInt("KEY_ARRIVED_PRODUCTS", arrived);
		args.putInt("KEY_PENDING_PRODUCTS", pending);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 根据索引更新当前 Tab 的显示状态
	 *
	 * @param currentIndex 当前 Tab 的索引
	 */
	protected void updateTabSelection (int currentIndex) {
		if (currentIndex == 0) {
			mTabAll.setChecked(true);
			mTabArrived.setChecked(false);
			mTabPending.setChecked(false);
		} else if (currentIndex == 1) {
			mTabAll.setChecked(false);
			mTabArrived.setChecked(true);
			mTabPending.setChecked(false);
		} else if (currentIndex == 2) {
			mTabAll.setChecked(false);
			mTabArrived.setChecked(false);
			mTabPending.setChecked(true);
		}
	}

	@Override
	public void setChecked(boolean checked) {
		active = checked;
	}

	@Override
	public boolean isChecked() {
		return active;
	}

	@Override
	public void toggle() {
		// The count never goes below zero: at 0 a call leaves it at 0, and from 1 it drops to 0 so
		// the badge falls back to the arrived count, or hides if that is 0 too.
		pendingProducts -= 1;
		if (pendingProducts < 0) {
			pendingProducts = 0;
		}
		refreshIndicator();
	}

	protected void showArrivedIndicator () {
		// The right margin is a third of the screen width; screenWidthDp / 3 is integer division
		// before conversion to pixels, so 360dp gives 120dp, which is 240 px at a density of 2.
		int offset = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				getResources().getConfiguration().screenWidthDp / 3, getResources().getDisplayMetrics()));

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNumberIndicator.getLayoutParams();
		layoutParams.setMargins(0, 0, offset, 0);
		mNumberIndicator.setLayoutParams(layoutParams);

		mNumberIndicator.setText(String.valueOf(arrivedProducts));
	}

	protected void showPendingIndicator () {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNumberIndicator.getLayoutParams();
		// Resetting the margin undoes any offset left by showArrivedIndicator, since both change
		// the same layout params.
		layoutParams.setMargins(0, 0, 0, 0);
		mNumberIndicator.setLayoutParams(layoutParams);

		mNumberIndicator.setText(String.valueOf(pendingProducts));
	}

	/**
	 * 初始化 ViewPager
	 */
	protected void initViewPager () {
		// Made once and reused when the view is rebuilt.
		if (null == tabAdapter) {
			tabAdapter = new OrderProductCategoryAdapter(this.getChildFragmentManager(), mViewPager, tabs);
		}
		mViewPager.setAdapter(tabAdapter);
		// With a limit of 3 none of the three pages is destroyed while swiping.
		mViewPager.setOffscreenPageLimit(3);
		// Removing first keeps a single registration when initView runs again.
		mViewPager.removeOnPageChangeListener(this);
		mViewPager.addOnPageChangeListener(this);
	}

	/**
	 * 初始化各个 Tab
	 */
	protected void initTabs () {
		tabs.clear();
		// Page order fixes index 0 as all, 1 as arrived and 2 as pending, which updateTabSelection
		// relies on; these pages get no arguments.
		tabs.add(new TabInfo2("all", "all", AllOrderProductFragment.class, null));
		tabs.add(new TabInfo2("arrived", "arrived", ArrivedOrderProductFragment.class, null));
		tabs.add(new TabInfo2("pending", "pending", PendingOrderProductFragment.class, null));
	}

	/**
	 * 初始化 Tab 点击事件
	 */
	protected void bindTabClicks () {
		// The badge is drawn from the counts read in onCreate before any click listener is set.
		refreshIndicator();
		mTabAll.setOnClickListener(new MyOrdersFirstTabClickListener(this));
		mTabArrived.setOnClickListener(new MyOrdersSecondTabClickListener(this));
		mTabPending.setOnClickListener(new MyOrdersThirdTabClickListener(this));
	}

	@Override
	protected int getLayoutId () {
		return R.layout.fragment_my_orders;
	}

	/**
	 * 刷新提示
	 */
	protected void refreshIndicator () {
		boolean showIndicator = true;
		// Pending takes priority: with 2 pending and 5 arrived the badge reads 2 with no margin.
		if (pendingProducts > 0) {
			showPendingIndicator();
		} else if (arrivedProducts > 0) {
			showArrivedIndicator();
		} else {
			showIndicator = false;
		}
		if (showIndicator) {
			mNumberIndicator.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space in the layout.
			mNumberIndicator.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void initView (View rootView) {
		initTabs();
		initViewPager();
		bindTabClicks();
		updateTabSelection(0);
		super.initView(rootView);
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		// Each child fragment gets the same request code, result code and data, whichever one
		// started the activity.
		for (Fragment fragment : fragments) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// A key missing from the bundle reads as 0, and with no bundle at all every count
			// stays 0.
			totalProducts = args.getInt("KEY_TOTAL_PRODUCTS");
			arrivedProducts = args.getInt("KEY_ARRIVED_PRODUCTS");
			pendingProducts = args.getInt("KEY_PENDING_PRODUCTS");
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onPageScrolled(int i, float v, int i2) {

	}

	@Override
	public void onPageSelected(int i) {
		updateTabSelection(i);
	}
}
