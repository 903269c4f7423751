package com.bellavio.app.fragment;

import android.view.View;

/**
 * Back click reports onFinish. It does nothing when no callbacks are set.
 */
class TitleSearchBackClickListener
    implements View.OnClickListener
{
	final TitleSearchFragment fragment;
    TitleSearchBackClickListener(TitleSearchFragment paramTitleSearchFragment)
    {
        this.fragment = paramTitleSearchFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        if (fragment.callbacks != null)
            fragment.callbacks.onFinish();
    }
}
