/*
 * Grid adapter with sticky section headers for categories, grouped by each category's parent id.
 * getHeaderId gives the grid that parent id for every cell, and getHeaderView looks up the
 * parent's title in the titles map. Item cells show the category name and load its icon through
 * the shared ImageLoader. The header and item layouts passed in go to the superclass and are also
 * used by this class's own inflation.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.model.Category;
import com.bellavio.app.util.ImageOptions;

import java.util.HashMap;
import java.util.List;

public class ChildCategoryAdapter extends com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleArrayAdapter {
    protected LayoutInflater inflater;
    /**
     * Raw map keyed by the parent id as a decimal string, for example "12", with String titles as
     * values.
     */
    protected HashMap titles;

    protected int headerLayout;
    protected int itemLayout;

    public ChildCategoryAdapter(Context context, List items, HashMap titles, int headerLayout, int itemLayout) {
        super(context, items, headerLayout, itemLayout);
        this.inflater = LayoutInflater.from(context);
        this.headerLayout = headerLayout;
        this.itemLayout = itemLayout;
        this.titles = titles;
    }

    @Override
    public long getHeaderId(int position) {
        // Cells whose categories share a parent id report the same header id and so fall under one
        // header.
        Category mCondition = (Category) getItem(position);
        return mCondition.getParentId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(headerLayout, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        Category one = (Category) getItem(position);
        int id = one.getParentId();
        // An id with no entry in the map keeps this empty title. For example, parent id 7 with no
        // "7" key gives a blank header.
        String title = "";
        // The int is turned into a String because the map is keyed by strings; an Integer 7 would
        // never equal the key "7".
        if (titles.containsKey(String.valueOf(id))) {
            // A key mapped to null also ends as a blank header through the isEmpty check below.
            title = (String) titles.get(String.valueOf(id));
        }
        // A missing or empty title clears the text view.
        if (!TextUtils.isEmpty(title)) {
            holder.mGroupTitleView.setText(title);
        } else {
            holder.mGroupTitleView.setText("");
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Only views that carry an ItemViewHolder tag are reused; others are inflated from the
        // item layout and tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        Category one = (Category) getItem(position);
        // Icon loading goes to the ImageLoader singleton, with display options built afresh for
        // each cell.
        ImageLoader.getInstance().displayImage(one.getIconUrl(), holder.mImageView, ImageOptions.createImageOptions());
        holder.mTextView.setText(one.getName());
        return convertView;
    }

    /**
     * Inner, non-static holders tied to an adapter instance. ButterKnife fills their annotated
     * fields on construction.
     */
    protected class HeaderViewHolder {
        @Bind(android.R.id.text1)
        TextView mGroupTitleView;

        public HeaderViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    protected class ItemViewHolder {
        @Bind(R.id.procategory_icon)
        ImageView mImageView;
        @Bind(R.id.procategory_text)
        TextView mTextView;

        public ItemViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
