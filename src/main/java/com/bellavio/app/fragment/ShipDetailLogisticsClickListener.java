/*
 * Routes a debounced tap on the logistics layout to ShipDetailFragment.onLayoutLogisticsClicked
 * with the tapped view. ButterKnife's base class drops rapid repeats.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShipDetailLogisticsClickListener extends DebouncingOnClickListener {
	final ShipDetailFragment$$ViewBinder binder;
	final ShipDetailFragment fragment;

	ShipDetailLogisticsClickListener(ShipDetailFragment$$ViewBinder binder, ShipDetailFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View v) {
		fragment.onLayoutLogisticsClicked(v);
	}
}
