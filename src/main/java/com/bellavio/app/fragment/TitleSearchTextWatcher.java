/*
 * Watches the search box text and, while the box has focus, keeps the search state and keyword
 * suggestions up to date. Non-empty text sets StateFocusedWithKeyword. It then cancels any pending
 * suggestion request and sends a new one for the current text. Empty text sets
 * StateFocusedNonKeyword. Changes made while the box is unfocused only log.
 */
package com.bellavio.app.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.bellavio.app.net.ApiClient;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;

class TitleSearchTextWatcher
    implements TextWatcher
{
	
	final TitleSearchFragment fragment;
    TitleSearchTextWatcher(TitleSearchFragment paramTitleSearchFragment)
    {
        this.fragment = paramTitleSearchFragment;
    }

    @Override
    public void afterTextChanged(Editable paramEditable)
    {
        AppLog.log("user entered: " + paramEditable.toString());
        // Changes made by code while the box is unfocused, such as filling in a picked keyword,
        // stop here without a request.
        if (!fragment.mSearchEdit.isFocused())
        {
            AppLog.log("not focused");
        }
        else if (!TextUtils.isEmpty(paramEditable.toString()))
        {
	        fragment.setFragmentState(TitleSearchFragment.SearchState.StateFocusedWithKeyword, true);
	        // drop any pending related-keyword request before asking again
	        ApiClient.cancelRequests("CACHEKEY_SEARCH_RELATEDKEYWORD");
	        // The same cache key tags each request so the cancel above can find it; the handler
	        // from createAdapter receives the reply, and only the newest text's request is left in
	        // flight.
	        ApiEndpoints.searchAutoTips(paramEditable.toString(), fragment.createAdapter(), "CACHEKEY_SEARCH_RELATEDKEYWORD");
        }
        else
        {
	        // Clearing the box sends no request, so earlier suggestions stay until the state
	        // change handles them.
	        fragment.setFragmentState(TitleSearchFragment.SearchState.StateFocusedNonKeyword, true);
        }
    }

    /**
     * Only afterTextChanged acts; this method and onTextChanged just log.
     */
    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        AppLog.log("search edit before text changed");
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        AppLog.log("search edit on textchanged");
    }
}
