/*
 * Turns cart items into parcel product rows, reusing row views through a holder kept in each
 * view's tag. getView builds or reuses the holder, then fills the image from the item's URL, the
 * title, and one text that combines a two-decimal price with the quantity.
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
import com.bellavio.app.model.CartItem2;
import com.bellavio.app.util.ImageOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows the products of a parcel: image, title, and price with quantity. Items must be CartItem2
 * objects.
 */
public class ShippingProductsAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    private Context context;

    public ShippingProductsAdapter(Context context, ArrayList list) {
        super(context, R.layout.item_shipping_product, list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a tagged view is reused; otherwise a row is inflated and its holder is bound once.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_shipping_product, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CartItem2 item = (CartItem2) getItem(position);
        ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.image, ImageOptions.createImageOptions());
        holder.title.setText(item.getTitle());
        // DecimalFormat with 0.00 keeps exactly two decimals in the default locale's format, so a
        // price of 5 shows as 5.00 and 19.5 as 19.50.
        String price = new DecimalFormat("0.00").format(item.getPrice());
        // money_withnum receives the formatted price and the quantity as two separate arguments;
        // the price is not multiplied by the quantity here.
        holder.price.setText(context.getString(R.string.money_withnum, price, item.getQuantity()));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.shipping_product_image)          ImageView image;
        @Bind(R.id.shipping_product_title)          TextView title;
        @Bind(R.id.shipping_product_price)          TextView price;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
