/*
 * Lists KeywordItem suggestions as single-line rows showing each keyword. getView logs each call,
 * then reuses a row that already carries a ViewHolder tag or inflates a new one. It sets the title
 * from the item at the given position.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.bellavio.app.model.KeywordItem;
import com.bellavio.app.util.AppLog;

import java.util.ArrayList;

public class KeywordSearchSuggestAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    public KeywordSearchSuggestAdapter(Context context, ArrayList list) {
        super(context, R.layout.layout_searchsuggest_item, list);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Logs on every row request, so scrolling a long list produces one entry per bound row.
        AppLog.log("KeywordSearchSuggestAdapter getView");
        ViewHolder holder;
        // A view with no tag has no holder, so it is inflated afresh and tagged for later reuse.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.layout_searchsuggest_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        KeywordItem item = (KeywordItem) getItem(position);
        holder.mTitleView.setText(item.getKeyword());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.searchsuggest_title)
        TextView mTitleView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
