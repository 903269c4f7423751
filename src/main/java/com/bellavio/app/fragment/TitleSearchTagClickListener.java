/*
 * Runs a search for a tapped hot-keyword tag. The steps match a suggestion tap: focus is cleared,
 * the keyword is filled in and stored as searchedKeyword, a state is chosen by phathomSearchState,
 * and onSearchRequested gets the keyword and category id. Only the source list differs, which here
 * is hotKeywords.
 */
package com.bellavio.app.fragment;

import android.view.View;

import com.bellavio.app.model.KeywordItem;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class TitleSearchTagClickListener
    implements TagFlowLayout.OnTagClickListener
{
	final TitleSearchFragment fragment;
    TitleSearchTagClickListener(TitleSearchFragment paramTitleSearchFragment)
    {
        this.fragment = paramTitleSearchFragment;
    }

    @Override
    public boolean onTagClick(View paramView, int paramInt, FlowLayout paramFlowLayout)
    {
        // The tag position indexes hotKeywords directly, so the tags must be laid out in that
        // list's order.
        KeywordItem item = (KeywordItem)fragment.hotKeywords.get(paramInt);
        String keyword = item.getKeyword();
        String cateid = item.getCateId();
        // Clearing focus before setText keeps TitleSearchTextWatcher, which skips unfocused edits,
        // from requesting suggestions for the filled-in keyword.
        fragment.mSearchEdit.clearFocus();
        fragment.mSearchEdit.setText(keyword);
        fragment.searchedKeyword = keyword;
        if (fragment.phathomSearchState) {
            fragment.setFragmentState(TitleSearchFragment.SearchState.StateNonFocusedNonSearched, true);
        } else {
            fragment.setFragmentState(TitleSearchFragment.SearchState.StateNonFocusedSearched, true);
        }
        if (fragment.callbacks != null)
            fragment.callbacks.onSearchRequested(keyword, cateid);
        // Returning true marks the tag click as handled.
        return true;
    }
}
