/*
 * Routes a debounced tap on the display mode control to ShopFilterFragment.onDisplayModeClicked
 * with the tapped view. ButterKnife's base class drops rapid repeats.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShopFilterDisplayModeClickListener extends DebouncingOnClickListener {
	final ShopFilterFragment$$ViewBinder binder;
	final ShopFilterFragment fragment;

	ShopFilterDisplayModeClickListener(ShopFilterFragment$$ViewBinder binder, ShopFilterFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View v) {
		fragment.onDisplayModeClicked(v);
	}
}
