/*
 * Handles a tap on the search area: it sets StateFocusedWithKeyword whatever the box holds and, if
 * callbacks are set, reports onSearchStarted.
 */
package com.bellavio.app.fragment;

import android.view.View;

class TitleSearchFocusClickListener
    implements View.OnClickListener
{
	final TitleSearchFragment fragment;
    TitleSearchFocusClickListener(TitleSearchFragment paramTitleSearchFragment)
    {
        this.fragment = paramTitleSearchFragment;
    }

    @Override
    public void onClick(View paramView)
    {
    	fragment.setFragmentState(TitleSearchFragment.SearchState.StateFocusedWithKeyword, true);
        if (fragment.callbacks != null)
            fragment.callbacks.onSearchStarted();
    }
}
