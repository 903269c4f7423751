/*
 * Picks the title search fragment's state whenever the search box gains or loses focus. On gaining
 * focus, the state depends on whether the box holds text, and callbacks are told a search started.
 * On losing focus, the state depends on searchedKeyword instead. setFragmentState is always called
 * with true.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bellavio.app.util.AppLog;

class TitleSearchFocusChangeListener
    implements View.OnFocusChangeListener
{
    final TitleSearchFragment fragment;
    
    TitleSearchFocusChangeListener(TitleSearchFragment paramTitleSearchFragment)
    {
    	fragment = paramTitleSearchFragment;
    }

    @Override
    public void onFocusChange(View paramView, boolean paramBoolean)
    {
        AppLog.log("search edit on focus change");
        if (paramBoolean)
        {
            AppLog.log("setOnFocuseChangeListener: got focus");
            // The current text decides here; e.g. refocusing a box that still shows "shoes" gives
            // StateFocusedWithKeyword.
            if (TextUtils.isEmpty(fragment.mSearchEdit.getText().toString()))
            {
                AppLog.log("no search content");
                fragment.setFragmentState(TitleSearchFragment.SearchState.StateFocusedNonKeyword, true);
            } else {
            	AppLog.log("have search content");
                fragment.setFragmentState(TitleSearchFragment.SearchState.StateFocusedWithKeyword, true);
            }
            // onSearchStarted fires only on gaining focus, never on losing it.
            if (fragment.callbacks != null)
            	fragment.callbacks.onSearchStarted();
        }
        else
        {
            AppLog.log("setOnFocusChangeListener: lost focus");
            // Losing focus checks the last submitted keyword, not the box text; typing "ab"
            // without submitting and then leaving gives StateNonFocusedNonSearched.
            if (!TextUtils.isEmpty(fragment.searchedKeyword)) {
            	fragment.setFragmentState(TitleSearchFragment.SearchState.StateNonFocusedSearched, true);
            } else {
            	fragment.setFragmentState(TitleSearchFragment.SearchState.StateNonFocusedNonSearched, true);
            }
        }
    }
}
