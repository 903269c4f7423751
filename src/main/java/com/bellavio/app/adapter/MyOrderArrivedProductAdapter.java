/*
 * Shows GoodsItem rows in the item_myorder_arrived layout: image, title, price joined with the
 * quantity, whole-number weight, a sensitivity icon on the price line, and id. getView reuses
 * tagged rows or inflates new ones, records the current position on the holder and attaches a
 * fresh click listener to the showDetail area. A DetailListener handed to setListener is kept in a
 * protected field and is not called from getView itself.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.model.GoodsItem;
import com.bellavio.app.util.ImageOptions;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 已到货的订单
 */
public class MyOrderArrivedProductAdapter extends ArrayAdapter {
	/**
	 * Null until setListener is called.
	 */
	protected DetailListener listener;
	protected LayoutInflater inflater;
	protected Context context;

	public MyOrderArrivedProductAdapter(Context context, ArrayList list) {
		super(context, R.layout.item_myorder_arrived, list);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setListener(DetailListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null
				|| ((ViewHolder) convertView.getTag()) == null) {
			convertView = inflater.inflate(R.layout.item_myorder_arrived, parent, false);
			viewHolder = new ViewHolder(convertView);
			viewHolder.position = position;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// The position is updated on reuse too, so the holder always names the position the
			// row now shows rather than the one it was first inflated for.
			viewHolder.position = position;
		}
		// A new listener is attached on each call and replaces the one from the row's previous
		// item. It is built from this adapter alone.
		viewHolder.showDetail.setOnClickListener(new MyOrderArrivedProductClickListener(this));
		GoodsItem item = (GoodsItem)getItem(position);
		String url = item.getImage();
		// An empty image URL clears the view; the loader cancels the earlier load.
		ImageLoader.getInstance().displayImage(url, viewHolder.productImg, ImageOptions.createImageOptions());
		
		double price = item.getPrice();
		int num = item.getNum();
		DecimalFormat df = new DecimalFormat("0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
		String formatPrice=df.format(price);
		viewHolder.productPrice.setText(context.getResources().getString(R.string.money_withnum,formatPrice,num));
		viewHolder.productTitle.setText(item.getTitle());
		// The weight is truncated toward zero, so 1.8 shows as 1. Unlike the other order adapter,
		// this one shows the weight even when it is zero.
		int numWeight = (int) item.getWeight();
		viewHolder.productWeight.setText(context.getResources().getString(R.string.mydelivery_weight, numWeight));

		// No flag gates the icons here, so 1 and 2 always add an icon to the price line. 0 clears
		// the icon, since a reused row may still carry one, then rewrites the same price text.
		int remindType = item.getSensitive();
		if(remindType == 0){
			viewHolder.productPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			viewHolder.productPrice.setText(context.getResources().getString(R.string.money_withnum,formatPrice,num));
		}
		else if(remindType == 1){
			Drawable drawable= ContextCompat.getDrawable(context,R.mipmap.icon_forbidden);
			viewHolder.productPrice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			viewHolder.productPrice.setCompoundDrawablePadding(5);
		}else if(remindType == 2){
			Drawable drawable= ContextCompat.getDrawable(context,R.mipmap.icon_chemical_forbidden);
			viewHolder.productPrice.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			viewHolder.productPrice.setCompoundDrawablePadding(5);
		}

		int itemId = item.getId();
		viewHolder.idnum.setText(context.getString(R.string.mydelivery_orderid, itemId));
		return convertView;
	}
	
	public interface DetailListener{
		public void onItemClick(View view,GoodsItem item);
	}

	/**
	 * Public, unlike the other holders, so classes outside the adapter can read its views and
	 * position. getView sets position; ButterKnife does not.
	 */
	public static class ViewHolder {
        @Bind(R.id.order_product_check)
        public CheckBox checkBox;
		@Bind(R.id.order_product_img)
		public ImageView productImg;
		@Bind(R.id.order_list_item_text)
		public TextView productTitle;
		@Bind(R.id.order_view_price)
		public TextView productPrice;
		@Bind(R.id.arrived_weight_tv)
		public TextView productWeight;
		@Bind(R.id.arrowLayout)
		public RelativeLayout showDetail;
		@Bind(R.id.freight_id_num)
		public TextView idnum;
		public int position;
		
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
