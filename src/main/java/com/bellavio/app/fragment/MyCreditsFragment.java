/*
 * Shows the user's credit total above three pages of credit transactions that a ViewPager swaps
 * between, with three radio buttons acting as tabs. The total is read from the fragment arguments
 * in onCreate. initView then builds the tab list, attaches the adapter, wires the tab clicks and
 * checks the first tab. Swiping keeps the radio buttons in step through onPageSelected, and all
 * three pages use MyCreditTransactionsFragment with a different type argument.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.adapter.MyCreditsTabAdapter;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.tab.TabInfo2;

import java.util.ArrayList;

public class MyCreditsFragment  extends BaseFragment implements ViewPager.OnPageChangeListener {


	@Bind(R.id.tabbutton_tab1)		protected RadioButton	mTabAll;
	@Bind(R.id.tabbutton_tab2)		protected RadioButton	mTabIn;
	@Bind(R.id.tabbutton_tab3)		protected RadioButton	mTabOut;
	@Bind(R.id.credit_viewpager)	protected ViewPager		mViewPager;
	@Bind(R.id.credit_total)		protected TextView		mTextViewCreditTotal;
	
	protected MyCreditsTabAdapter 	tabAdapter;
	/**
	 * Holds TabInfo2 entries in page order; initTabs refills this same list object rather than
	 * replacing it.
	 */
	protected ArrayList				tabs = new ArrayList();
	
	protected int		credit;
	
	private static final String KEY_CURRENT_CREDIT	= "KEY_CURRENT_CREDIT";
	
	public static MyCreditsFragment newInstance (int currentCredit) {
		MyCreditsFragment fragment = new MyCreditsFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_CURRENT_CREDIT, currentCredit);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 初始化几个 Tab 页面的数据
	 */
	protected void initTabs () {
		// Clearing first keeps a repeated initView from adding a second set of three pages.
		tabs.clear();
		{
			Bundle args = new Bundle();
			args.putInt("KEY_CREDITS_TYPE", 0);
			tabs.add(new TabInfo2(
					"all",
					"all",
					MyCreditTransactionsFragment.class,
					args));
		}
		{
			Bundle args = new Bundle();
			// The middle "in" page passes type 2 and the last "out" page passes type 1, so page
			// index and type value differ for these two.
			args.putInt("KEY_CREDITS_TYPE", 2);
			tabs.add(new TabInfo2(
					"in",
					"in",
					MyCreditTransactionsFragment.class,
					args
			));
		}
		{
			Bundle args = new Bundle();
			args.putInt("KEY_CREDITS_TYPE", 1);
			tabs.add(new TabInfo2(
					"out",
					"out",
					MyCreditTransactionsFragment.class,
					args
			));
		}

	}
	
	/**
	 * 点击“规则说明”时的处理
	 */
	public void onRuleClick (View v) {
		// 初始化并显示弹框
		CreditRuleIntroDialogFragment.newInstance().show(this.getChildFragmentManager(), "TAG_SHOW_RULE");
	}
	
	/**
	 * 初始化 ViewPager
	 */
	protected void initViewPager () {
		// The adapter is made once and reused when the view is built again.
		if (null == tabAdapter) {
			tabAdapter = new MyCreditsTabAdapter(this.getChildFragmentManager(), mViewPager, tabs);
		}
		mViewPager.setAdapter(tabAdapter);
		// A limit of 3 exceeds the two neighbours any page can have, so all three pages stay alive
		// while swiping.
		mViewPager.setOffscreenPageLimit(3);
		// Removing before adding keeps the fragment registered only once, even when initView runs
		// several times.
		mViewPager.removeOnPageChangeListener(this);
		mViewPager.addOnPageChangeListener(this);
	}
	
	/**
	 * 根据当前选中的 Tab, 更新 Selection 状态
	 */
	protected void updateTabSelection (int currentIndex) {
		// Any index other than 0, 1 or 2 leaves the buttons unchanged.
		if (currentIndex == 0) {
			mTabAll.setChecked(true);
			mTabIn.setChecked(false);
			mTabOut.setChecked(false);
		} else if (currentIndex == 1) {
			mTabIn.setChecked(true);
			mTabOut.setChecked(false);
			mTabAll.setChecked(false);
		} else if (currentIndex == 2) {
			mTabOut.setChecked(true);
			mTabAll.setChecked(false);
			mTabIn.setChecked(false);
		}
	}
	
	/**
	 * 初始化 Tab 的点击事件
	 */
	protected void bindTabClicks () {
		mTabAll.setOnClickListener(new FirstTabClickListener(this));
		mTabIn.setOnClickListener(new SecondTabClickListener(this));
		mTabOut.setOnClickListener(new ThirdTabClickListener(this));
	}
	
	@Override
	protected int getLayoutId () {
		return R.layout.fragment_my_credits;
	}
	
	
	@Override
	public void initView (View rootView) {
		
		initTabs();
		initViewPager();
		bindTabClicks();
		updateTabSelection(0);
		
		// credit stays 0 when no arguments were given, since onCreate reads it only from a
		// non-null bundle.
		mTextViewCreditTotal.setText(String.valueOf(credit));
		
		super.initView(rootView);
	}
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();
		if (args != null) {
			credit = args.getInt(KEY_CURRENT_CREDIT, 0);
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
