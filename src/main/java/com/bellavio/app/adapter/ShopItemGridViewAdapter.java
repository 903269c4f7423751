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
import com.bellavio.app.model.ChargeItem;
import com.bellavio.app.util.ImageOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows the products of a seller's shop as grid cells of image, title, price and sold count. Items
 * must be ChargeItem objects: the description holds the image URL, the fee the sale price and the
 * count the number sold.
 */
public class ShopItemGridViewAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    private Context context;
    private final int layoutId;

    public ShopItemGridViewAdapter(Context context, ArrayList list) {
        this(context, R.layout.item_baoyou, list);
    }

    /** For an item layout with the same views as item_baoyou. */
    protected ShopItemGridViewAdapter(Context context, int layoutId, ArrayList list) {
        super(context, layoutId, list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChargeItem item = (ChargeItem) getItem(position);
        ImageLoader.getInstance().displayImage(item.getDescription(), holder.image, ImageOptions.createImageOptions());
        holder.title.setText(item.getTitle());
        String price = new DecimalFormat("0.00").format(item.getFee());
        holder.price.setText(context.getString(R.string.money, price));
        holder.saleCount.setText(String.valueOf(item.getCount()));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.product_image)                  ImageView image;
        @Bind(R.id.product_title)                  TextView title;
        @Bind(R.id.product_price)                  TextView price;
        @Bind(R.id.product_count)                  TextView saleCount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
