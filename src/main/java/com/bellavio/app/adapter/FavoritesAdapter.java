/*
 * Renders a list of favorite items as rows, each with an image, a title, a price and an overlay
 * that is shown when the item is hidden. getView reuses a recycled row when it carries a
 * ViewHolder tag, and otherwise inflates a fresh row and binds a new holder through ButterKnife.
 * It then fills the holder's views from the FavoriteItem at that position.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.model.FavoriteItem;
import com.bellavio.app.util.ImageOptions;

import java.util.ArrayList;

public class FavoritesAdapter extends ArrayAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    public FavoritesAdapter(Context context, ArrayList mItems) {
        super(context, R.layout.item_favorite_product, mItems);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view with no tag has no holder to reuse, so a new row is inflated instead.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_favorite_product, parent,
                    false);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets later recycles of this row skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FavoriteItem item = (FavoriteItem) getItem(position);
        boolean hide = item.isHidden();
        // Both branches set visibility because a recycled row keeps whatever state its previous
        // item left.
        if (hide) {
            holder.hideLayout.setVisibility(View.VISIBLE);
        } else {
            holder.hideLayout.setVisibility(View.GONE);
        }

        String image = item.getImage();
        // A null or empty image string clears the view; the loader cancels the earlier load.
        ImageLoader.getInstance().displayImage(image,
                holder.image, ImageOptions.createImageOptions());//图片

        String titleString = item.getTitle();
        holder.title.setText(titleString);//标题

        String priceString = item.getPrice();
        // The price string is passed as the format argument of the money string resource.
        holder.price.setText(context.getString(R.string.money, priceString));//价格

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.favorite_product_img)
        ImageView image;
        @Bind(R.id.favorite_product_name)
        TextView title;
        @Bind(R.id.favorite_product_price)
        TextView price;
        @Bind(R.id.favorite_product_item_hide)
        RelativeLayout hideLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
