/*
 * Shows recommended products as rows from item_topicproduct. Each row has an image loaded by URL,
 * a title, and a price with at most one trailing zero trimmed. Rows are recycled through the
 * ViewHolder stored in the view's tag.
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
import com.bellavio.app.model.Product2;
import com.bellavio.app.util.ImageOptions;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class RecommendTopicAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    public RecommendTopicAdapter(Context context, ArrayList list){
        super(context,R.layout.item_topicproduct, list);
        // getContext returns the context given to super, so this inflater matches that context.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null || convertView.getTag() == null){
            convertView = inflater.inflate(R.layout.item_topicproduct, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        Product2 product = (Product2) getItem(position);
        // The image is requested on every bind, so a recycled row's ImageView is pointed at this
        // product's URL.
        ImageLoader.getInstance().displayImage(product.getImageUrl(), holder.productImage, ImageOptions.createImageOptions());
        holder.productTitle.setText(product.getTitle());
        BigDecimal amt = product.getPrice();
        // The price is first formatted with two decimals; if the last digit is 0, it is
        // reformatted with one decimal. So 12.50 shows as 12.5 and 12.00 as 12.0, while 12.35
        // stays as it is. DecimalFormat rounds half-even, so 12.345 gives 12.34.
        DecimalFormat df = new DecimalFormat("0.00");
        String strAmt = df.format(amt);
        if(strAmt.charAt(strAmt.length() -1 ) == '0'){
            df = new DecimalFormat("0.0");
            strAmt = df.format(amt);
        }
        holder.productCurrencyAmt.setText(strAmt);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_product)                     ImageView productImage;
        @Bind(R.id.name_product)                    TextView productTitle;
        @Bind(R.id.price_product)                   TextView productCurrencyAmt;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
