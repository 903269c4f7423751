/*
 * Routes a debounced tap on the products layout to ShipDetailFragment.onLayoutProductsClicked with
 * the tapped view. ButterKnife's base class drops rapid repeats.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShipDetailProductsClickListener extends DebouncingOnClickListener {
	final ShipDetailFragment$$ViewBinder binder;
	final ShipDetailFragment fragment;

	ShipDetailProductsClickListener(ShipDetailFragment$$ViewBinder binder, ShipDetailFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View v) {
		fragment.onLayoutProductsClicked(v);
	}
}
