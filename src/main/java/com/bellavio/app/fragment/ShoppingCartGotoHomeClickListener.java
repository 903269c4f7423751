/*
 * Routes a debounced tap on the go-home control to ShoppingCartFragment.onGotoHomeClicked with the
 * tapped view. ButterKnife's base class drops rapid repeated taps.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShoppingCartGotoHomeClickListener extends DebouncingOnClickListener {
	final ShoppingCartFragment$$ViewBinder binder;
	final ShoppingCartFragment fragment;

	ShoppingCartGotoHomeClickListener(ShoppingCartFragment$$ViewBinder binder, ShoppingCartFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View v) {
		fragment.onGotoHomeClicked(v);
	}
}
