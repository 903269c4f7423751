/*
 * Routes a debounced tap on the album button to SelectUserIconDialogFragment.onBtnAlbumClicked
 * with the tapped view. ButterKnife's base class passes on only the first of rapid repeated taps.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectUserIconAlbumClickListener extends DebouncingOnClickListener {
	final SelectUserIconDialogFragment$$ViewBinder binder;
	final SelectUserIconDialogFragment fragment;

	SelectUserIconAlbumClickListener(SelectUserIconDialogFragment$$ViewBinder binder, SelectUserIconDialogFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View v) {
		fragment.onBtnAlbumClicked(v);
	}
}
