/*
 * Cancels a search: it takes focus from the search box, hides the keyboard and, if callbacks are
 * set, reports onSearchCancelled.
 */
package com.bellavio.app.fragment;

import android.view.View;

import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppUtils;

class TitleSearchCancelClickListener
    implements View.OnClickListener
{
    final TitleSearchFragment fragment;
    TitleSearchCancelClickListener(TitleSearchFragment paramTitleSearchFragment)
    {
        this.fragment = paramTitleSearchFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        AppLog.log("onCancelSearch clicked");
        fragment.mSearchEdit.clearFocus();
        AppUtils.hideKeyboard(fragment.mSearchEdit);
        // With no callbacks set, the cancel still clears focus and hides the keyboard.
        if (fragment.callbacks != null)
        	fragment.callbacks.onSearchCancelled();
    }
}
