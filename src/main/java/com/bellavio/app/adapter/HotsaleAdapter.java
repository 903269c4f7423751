/*
 * Shows Product objects as rows with an image, a title, a sale price and the number sold. getView
 * recycles a tagged row or inflates item_baoyou and attaches a new holder. It then copies each
 * product's fields into the holder's views, formatting the price before inserting it into the
 * money string resource.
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
import com.bellavio.app.model.Product;
import com.bellavio.app.util.ImageOptions;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class HotsaleAdapter extends ArrayAdapter {

    protected Context context;
    protected LayoutInflater inflater;

    public HotsaleAdapter(Context context, ArrayList Items) {
        super(context, R.layout.item_baoyou, Items);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Without a holder tag there is nothing to reuse, so a fresh row is inflated and tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_baoyou, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Product product = (Product) getItem(position);
        String imageUrl = product.getImage();
        // An empty address clears the view; the loader cancels the earlier load.
        ImageLoader.getInstance().displayImage(imageUrl, holder.image, ImageOptions.createImageOptions());
        holder.title.setText(product.getTitle());//标题
        BigDecimal salePrice = product.getSalePrice();
        // A new formatter is built for each row, and its pattern always gives two decimals, e.g. 5
        // becomes "5.00" and 19.9 becomes "19.90".
        DecimalFormat df = new DecimalFormat("0.00");
        String price = df.format(salePrice);
        holder.price.setText(context.getString(R.string.money, price));

        // The sold count is shown as its plain decimal text, e.g. 120 shows as "120".
        String saleCount = String.valueOf(product.getSold());
        holder.saleCount.setText(saleCount);
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.product_image)
        ImageView image;
        @Bind(R.id.product_title)
        TextView title;
        @Bind(R.id.product_price)
        TextView price;
        @Bind(R.id.product_count)
        TextView saleCount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
