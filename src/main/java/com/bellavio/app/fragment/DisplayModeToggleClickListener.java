/*
 * Switches the search results between grid and list display, updates the toggle button's icon,
 * saves the chosen mode and reports it to the fragment's callbacks.
 */
package com.bellavio.app.fragment;

import android.view.View;

import com.bellavio.app.R;
import com.bellavio.app.util.AppPrefs;

class DisplayModeToggleClickListener implements View.OnClickListener {
	final SearchFilterFragment fragment;

	DisplayModeToggleClickListener(SearchFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Only the two known modes swap. Any other value is left as it is, but it is still saved
		// and reported below.
		if (fragment.displayMode == SearchFilterFragment.DisplayMode.DisplayModeGridView) {
			fragment.displayMode = SearchFilterFragment.DisplayMode.DisplayModeListView;
			fragment.mImageButtonDisplayMode.setImageResource(R.mipmap.icon_displaymode_list);
		} else if (fragment.displayMode == SearchFilterFragment.DisplayMode.DisplayModeListView) {
			fragment.displayMode = SearchFilterFragment.DisplayMode.DisplayModeGridView;
			fragment.mImageButtonDisplayMode.setImageResource(R.mipmap.icon_displaymode_grid);
		}
		// The value is stored as the enum constant's name, so renaming a DisplayMode constant
		// changes what is saved under this key.
		AppPrefs.putString("KEY_SEARCHRESULT_DISPLAYMODE", fragment.displayMode.name());
		// Callbacks may be absent. The mode is saved either way.
		if (fragment.callbacks != null) {
			fragment.callbacks.onDisplayModeChanged(fragment.displayMode);
		}
	}
}
