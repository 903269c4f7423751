/*
 * A click listener that does nothing. Setting it still makes the view clickable, so the view
 * consumes taps.
 */
package com.bellavio.app.fragment;

import android.view.View;

class SearchResultNoOpClickListener implements View.OnClickListener {
	final SearchResultFragment fragment;

	SearchResultNoOpClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
