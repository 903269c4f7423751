/*
 * Hosts a ViewPager of child fragments, with or without a tab strip, on top of the refreshable
 * fragment base. useTabStrip picks the layout in onCreateView and decides whether onViewCreated
 * looks up the strip. onViewCreated then finds the pager, builds an adapter over the child
 * fragment manager, runs the superclass step and calls onPrepare. Only after that does it hand the
 * adapter to setupPages, where the subclass adds its pages.
 */
package com.bellavio.app.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellavio.app.R;
import com.bellavio.app.adapter.ViewPagerFragmentAdapter;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.widget.viewpager.PagerSlidingTabStrip;

/**
 * 封装带tabstrip的viewpager基类
 * 
 */
public abstract class BaseViewPagerFragment extends BaseRefreshableFragment
{
	protected ViewPagerFragmentAdapter adapter;
	protected PagerSlidingTabStrip tabStrip;
	protected ViewPager viewPager;

	/**
	 * Called once per onViewCreated, after onPrepare, with an adapter already bound to the pager
	 * and strip.
	 */
	protected abstract void setupPages(ViewPagerFragmentAdapter adapter);

	protected void onPrepare()
	{
	}

	@Override
	protected int getLayoutId()
	{
		return this.useTabStrip() ? R.layout.fragment_viewpager_withstrip : R.layout.fragment_viewpager_nonstrip;
	}

	protected boolean useTabStrip()
	{
		return true;
	}

	public ViewPager getViewPager()
	{
		return this.viewPager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		int lid = this.getLayoutId();
		AppLog.log("inflate:  " + lid + "  :  " + this.getClass().getSimpleName());
		View root = inflater.inflate(lid, null);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		if (this.useTabStrip())
		{
			this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
		}
		this.viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		// When useTabStrip is false, tabStrip stays null and the adapter gets the same false flag.
		this.adapter = new ViewPagerFragmentAdapter(this.getChildFragmentManager(), this.tabStrip, this.viewPager, this.useTabStrip());
		super.onViewCreated(view, savedInstanceState);

		this.onPrepare();

		this.setupPages(this.adapter);
	}
}
