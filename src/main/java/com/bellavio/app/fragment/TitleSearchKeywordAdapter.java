/*
 * Builds the views for a TagFlowLayout of keyword tags. Each KeywordItem in the list becomes a
 * TextView inflated from layout_keyword_tagview that shows its keyword.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.TextView;

import com.bellavio.app.R;
import com.bellavio.app.model.KeywordItem;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class TitleSearchKeywordAdapter extends TagAdapter {
	final TitleSearchFragment fragment;
    TitleSearchKeywordAdapter(TitleSearchFragment paramTitleSearchFragment, List paramList)
    {
        super(paramList);
        this.fragment = paramTitleSearchFragment;
    }

    public View createKeywordView(FlowLayout paramFlowLayout, int paramInt, KeywordItem paramKeywordItem)
    {
        // Inflating against mTagFlowLayout with attachToRoot false gives the tag that parent's
        // layout params without adding it to the layout.
        TextView tv = (TextView)fragment.inflater.inflate(R.layout.layout_keyword_tagview, fragment.mTagFlowLayout, false);
        tv.setText(paramKeywordItem.getKeyword());
        return tv;
    }

    /**
     * The list items are cast to KeywordItem, so the list given to the constructor must hold only
     * that type.
     */
    @Override
    public View getView(FlowLayout paramFlowLayout, int paramInt, Object paramObject)
    {
        return createKeywordView(paramFlowLayout, paramInt, (KeywordItem)paramObject);
    }
}
