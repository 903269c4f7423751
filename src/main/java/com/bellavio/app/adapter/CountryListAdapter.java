/*
 * Array adapter listing countries. Each row reuses its tagged ViewHolder when it has one and shows
 * the name of the ItemGroup at that position.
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
import com.bellavio.app.model.ItemGroup;

import java.util.ArrayList;

public class CountryListAdapter extends ArrayAdapter {
    protected LayoutInflater inflater;
    protected Context context;

    public CountryListAdapter(Context context, ArrayList objects) {
        super(context, R.layout.item_country_list, objects);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views with no ViewHolder tag are inflated fresh and tagged; tagged views reuse their
        // holder and skip the id lookups.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_country_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is raw-typed, so an element that is not an ItemGroup fails this cast.
        ItemGroup one = (ItemGroup) getItem(position);
        holder.mTextViewName.setText(one.getName());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.country_name)
        TextView mTextViewName;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
