/*
 * Starts a search when the enter key goes down in the search box with non-empty text. The typed
 * text is stored as searchedKeyword, the keyboard is hidden and, if callbacks are set,
 * onSearchRequested is called.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppUtils;

class TitleSearchKeyListener
    implements View.OnKeyListener
{
	final TitleSearchFragment fragment;
    TitleSearchKeyListener(TitleSearchFragment paramTitleSearchFragment)
    {
        this.fragment = paramTitleSearchFragment;
    }

    @Override
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
    {
        boolean result = false;
        // enter key pressed down
        if ((paramInt == 66) && (paramKeyEvent.getAction() == 0))
        {
            AppLog.log("search key pressed");
            String keyword = fragment.mSearchEdit.getText().toString();
            // With an empty box nothing is requested, but the key down is still consumed.
            if (!TextUtils.isEmpty(keyword))
            {
                AppUtils.hideKeyboard(fragment.mSearchEdit);
                fragment.searchedKeyword = keyword;
                if (fragment.callbacks != null)
                    fragment.callbacks.onSearchRequested(keyword, keyword);
            }
            // Key-up events and other keys return false, so the view handles them normally.
            result = true;
        }
        return result;
    }
}
