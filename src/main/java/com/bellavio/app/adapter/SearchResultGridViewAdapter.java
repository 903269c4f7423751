/*
 * Shows search results as grid cells from item_searchresult_grid. Each cell has a product image
 * loaded by URL and its price placed into the money string. Cells are recycled through the
 * ViewHolder kept in the view's tag.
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
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.ImageOptions;

import java.util.ArrayList;

public class SearchResultGridViewAdapter extends ArrayAdapter{
    private LayoutInflater inflater;
    private Context context;

    public SearchResultGridViewAdapter(Context context,ArrayList list){
        super(context, R.layout.item_searchresult_grid ,list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppLog.log("SearchResultGridViewAdapter getView: " + position);
        ViewHolder holder = null;
        // A view with no tag is inflated anew, so only views tagged here are cast back to
        // ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_searchresult_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Items must be ProductItem objects, or this cast throws ClassCastException.
        ProductItem item = (ProductItem) getItem(position);
        String url = item.getImageUrl();
        // getPrice is passed as is as a format argument to the money resource, without the
        // two-decimal formatting that the other adapters apply.
        holder.mProductPrice.setText(context.getString(R.string.money, item.getPrice()));
        ImageLoader.getInstance().displayImage(url, holder.mProductImage, ImageOptions.createImageOptions());
        return  convertView;
    }



    static class ViewHolder{
        @Bind(R.id.icon_product_image)                  ImageView mProductImage;
        @Bind(R.id.title_product_price)                 TextView mProductPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
