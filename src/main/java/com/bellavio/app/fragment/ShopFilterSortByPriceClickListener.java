/*
 * Routes a debounced tap on the price sort control to ShopFilterFragment.onSortByPriceClicked with
 * the tapped view. ButterKnife's base class drops rapid repeats.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShopFilterSortByPriceClickListener extends DebouncingOnClickListener {
	final ShopFilterFragment$$ViewBinder binder;
	final ShopFilterFragment fragment;

	ShopFilterSortByPriceClickListener(ShopFilterFragment$$ViewBinder binder, ShopFilterFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View v) {
		fragment.onSortByPriceClicked(v);
	}
}
