/*
 * Routes a debounced tap to ShipDetailFragment.onBtnConfirmClicked, which takes no view argument.
 * ButterKnife's base class drops rapid repeated taps.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShipDetailConfirmClickListener extends DebouncingOnClickListener {
	final ShipDetailFragment$$ViewBinder binder;
	final ShipDetailFragment fragment;

	ShipDetailConfirmClickListener(ShipDetailFragment$$ViewBinder binder, ShipDetailFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View v) {
		fragment.onBtnConfirmClicked();
	}
}
