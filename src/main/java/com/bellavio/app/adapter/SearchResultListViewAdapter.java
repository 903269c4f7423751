/*
 * Turns product items into search result rows, reusing recycled row views through a holder kept in
 * each view's tag, so the child views are looked up once per inflated row. Each call to getView
 * picks or builds that holder, then fills image, title and price from the item at the position.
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
import com.bellavio.app.model.ProductItem;
import com.bellavio.app.util.ImageOptions;

import java.util.ArrayList;

/**
 * Shows search results as list rows of image, title and price. Items must be ProductItem objects.
 */
public class SearchResultListViewAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    private Context context;

    public SearchResultListViewAdapter(Context context, ArrayList list) {
        super(context, R.layout.item_searchresult_list, list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is not reused: a fresh row is inflated, and its holder is
        // bound and stored.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_searchresult_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any element that is not a ProductItem throws ClassCastException here.
        ProductItem item = (ProductItem) getItem(position);
        ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.mProductImage, ImageOptions.createImageOptions());
        holder.mProductTitle.setText(item.getTitle());
        // The raw price is passed as the money string's format argument, with no 0.00 pattern
        // applied first.
        holder.mProductPrice.setText(context.getString(R.string.money, item.getPrice()));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.searchresult_list_image)         ImageView mProductImage;
        @Bind(R.id.searchresult_list_title)         TextView mProductTitle;
        @Bind(R.id.searchresult_list_price)         TextView mProductPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
