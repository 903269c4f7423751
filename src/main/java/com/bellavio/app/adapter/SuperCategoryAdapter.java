/*
 * Turns categories into grid cells, reusing cell views through a holder kept in each view's tag.
 * getView builds or reuses the holder, then loads the icon from the category's URL and sets its
 * name.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.model.Category;
import com.bellavio.app.util.ImageOptions;

import java.util.ArrayList;

/**
 * Shows the top categories as a grid of icon and name. Items must be Category objects.
 */
public class SuperCategoryAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    /**
     * No Context is kept here; the inflater is all getView needs.
     */
    public SuperCategoryAdapter(Context context, ArrayList list) {
        super(context, R.layout.item_child_category, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // An untagged view is not reused; a new cell is inflated, and its holder is bound and
        // stored.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_child_category, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Elements that are not Category objects throw ClassCastException here.
        Category category = (Category) getItem(position);
        // The icon URL and the holder's ImageView go to the shared ImageLoader instance, with
        // options built afresh on each call.
        ImageLoader.getInstance().displayImage(category.getIconUrl(), holder.mImageView, ImageOptions.createImageOptions());
        holder.mTextView.setText(category.getName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.procategory_icon)                ImageView mImageView;
        @Bind(R.id.procategory_text)                TextView mTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
