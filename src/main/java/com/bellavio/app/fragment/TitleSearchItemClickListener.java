package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.KeywordItem;

/**
 * Runs a search for a tapped suggestion row taken from suggestAdapter.
 */
class TitleSearchItemClickListener
    implements AdapterView.OnItemClickListener
{
	final TitleSearchFragment fragment;
	
    TitleSearchItemClickListener(TitleSearchFragment paramTitleSearchFragment)
    {
    	this.fragment = paramTitleSearchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // paramInt indexes suggestAdapter directly, so the row position must match the adapter's
        // item order.
        KeywordItem item = (KeywordItem)fragment.suggestAdapter.getItem(paramInt);
        String keyword = item.getKeyword();
        String cateid = item.getCateId();
        // Focus is cleared before setText; TitleSearchTextWatcher ignores text changes while the
        // box is unfocused, so filling in the chosen keyword does not ask for suggestions again.
        fragment.mSearchEdit.clearFocus();
        fragment.mSearchEdit.setText(keyword);
        fragment.searchedKeyword = keyword;
        // phathomSearchState decides the state after the pick: it leaves the fragment looking
        // unsearched even though searchedKeyword was just set.
        if (fragment.phathomSearchState) {
        	fragment.setFragmentState(TitleSearchFragment.SearchState.StateNonFocusedNonSearched, true);
        } else {
        	fragment.setFragmentState(TitleSearchFragment.SearchState.StateNonFocusedSearched, true);
        }
        // The category id of the picked suggestion is sent along with its keyword.
        if (fragment.callbacks != null)
        	fragment.callbacks.onSearchRequested(keyword, cateid);
    }
}
