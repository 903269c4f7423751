/*
 * Forwards a debounced tap on the look-all control to RecommendedTopicFragment.onClickLookAll with
 * the tapped view. ButterKnife's base class lets only the first of rapid repeated taps reach
 * doClick.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendedTopicLookAllClickListener extends DebouncingOnClickListener {
	final RecommendedTopicFragment$$ViewBinder binder;
	final RecommendedTopicFragment fragment;

	RecommendedTopicLookAllClickListener(RecommendedTopicFragment$$ViewBinder binder, RecommendedTopicFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View v) {
		fragment.onClickLookAll(v);
	}
}
