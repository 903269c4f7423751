/*
 * Routes a debounced tap on the delete button to
 * ShoppingCartDelModDialogFragment.onBtnDeleteClicked with the tapped view. ButterKnife's base
 * class passes on only the first of rapid repeated taps.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShoppingCartDelModDeleteClickListener extends DebouncingOnClickListener {
	final ShoppingCartDelModDialogFragment$$ViewBinder binder;
	final ShoppingCartDelModDialogFragment fragment;

	ShoppingCartDelModDeleteClickListener(ShoppingCartDelModDialogFragment$$ViewBinder binder,
			ShoppingCartDelModDialogFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View v) {
		fragment.onBtnDeleteClicked(v);
	}
}
