/*
 * Turns a list of GoodsItem objects into order rows built from item_myorder_allproduct. getView
 * reuses a row whose tag holds a ViewHolder, or inflates a new row and lets the holder bind its
 * views. It then fills the image, price, title, SKU text, quantity line, status badge and id from
 * the item at that position. The showForbidden flag, fixed at construction, decides whether
 * sensitive items get a warning icon beside the SKU text. Every list element must be a GoodsItem,
 * since getItem's result is cast.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MyOrderAllProductAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	private Context context;
	private boolean showForbidden = false;//表示是否要显示禁运商品

	public MyOrderAllProductAdapter(Context context, ArrayList list, boolean showForbidden) {
		super(context, R.layout.item_myorder_allproduct, list);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.showForbidden = showForbidden;
	}

	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row whose tag is null is inflated anew rather than reused, so the else branch
		// only reads non-null tags.
		if (convertView == null
				|| ((ViewHolder) convertView.getTag()) == null) {
			convertView = inflater.inflate(R.layout.item_myorder_allproduct, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final GoodsItem item = (GoodsItem)getItem(position);
		String url = item.getImage();
		// An empty image URL clears the view; the loader cancels the earlier load.
		ImageLoader.getInstance().displayImage(url, viewHolder.productImg, ImageOptions.createImageOptions());
		
		double price = item.getPrice();
		// The price always gets two decimals and rounds half up, so 3.456 becomes "3.46" and 7.0
		// becomes "7.00". The result fills the money string resource.
		DecimalFormat df = new DecimalFormat("0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
		String formatPrice=df.format(price);
		viewHolder.productPrice.setText(context.getResources().getString(R.string.money,formatPrice));
		
		viewHolder.productTitle.setText(item.getTitle());
		viewHolder.skudesc.setText(item.getSkuDesc());

		int remindType = item.getSensitive();
		// Rows are reused, so sensitivity 0 must clear any icon left by a previous item. Values 1
		// and 2 pick different icons, and only when showForbidden is true.
		if(remindType == 0){
			viewHolder.skudesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			viewHolder.skudesc.setText(item.getSkuDesc());
		}
		else if(remindType == 1){
			if(showForbidden){
				Drawable drawable= ContextCompat.getDrawable(context,R.mipmap.icon_forbidden);
				viewHolder.skudesc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				// The padding between icon and text is in pixels.
				viewHolder.skudesc.setCompoundDrawablePadding(5);
			}
		}else if(remindType == 2){
			if(showForbidden){
				Drawable drawable= ContextCompat.getDrawable(context,R.mipmap.icon_chemical_forbidden);
				viewHolder.skudesc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				viewHolder.skudesc.setCompoundDrawablePadding(5);
			}
		}
		
		String num = "" ;
		double weight = item.getWeight();
		// A positive weight adds a second value, truncated to int, to the quantity text. Weight
		// 2.9 with num 3 passes 3 and 2 to mydelivery_num_weight, while zero or negative weight
		// uses mydelivery_num with num alone.
		if(weight > 0){
			int realWeight = (int) item.getWeight();
			 num = context.getResources().getString(R.string.mydelivery_num_weight,item.getNum(),realWeight);
		}else{
			num = context.getResources().getString(R.string.mydelivery_num, item.getNum());
		}
		viewHolder.productNum.setText(num);
		
		String status = "";
		int statusNum = item.getStatus();
		// With these defaults, a status code not listed below shows the bought background with
		// empty text. Codes 4, 5, 6, 10 and 15 share the storage background and differ only in
		// their text.
		int resId = R.mipmap.mydelivery_bought;
		if(statusNum == 1){
			status = context.getResources().getString(R.string.title_goods_untreated);
			resId = R.mipmap.mydelivery_untreated;
		}else if(statusNum == 2){
			status = context.getResources().getString(R.string.title_goods_bought);
			resId = R.mipmap.mydelivery_bought;
		}else if(statusNum == 13){
			status = context.getResources().getString(R.string.title_goods_question);
			resId = R.mipmap.mydelivery_mistake;
		}else if(statusNum == 4){
			status = context.getResources().getString(R.string.title_goods_reached);
			resId = R.mipmap.mydelivery_storage;
		}else if(statusNum == 14){
			status = context.getResources().getString(R.string.title_goods_inhand);
			resId = R.mipmap.mydelivery_inhand;
		}else if(statusNum == 11){
			status = context.getResources().getString(R.string.title_goods_invalid);
			resId = R.mipmap.mydelivery_invalid;
		}
		else if(statusNum == 5){
			status = context.getResources().getString(R.string.title_goods_packaged);
			resId = R.mipmap.mydelivery_storage;
		}else if(statusNum == 6){
			status = context.getResources().getString(R.string.title_goods_deliveryed);
			resId = R.mipmap.mydelivery_storage;
		}else if(statusNum == 15){
			status = context.getResources().getString(R.string.title_goods_received);
			resId = R.mipmap.mydelivery_storage;
		}else if(statusNum == 10){
			status = context.getResources().getString(R.string.title_goods_nostorage);
			resId = R.mipmap.mydelivery_storage;
		}
		// The badge is set on every call, never skipped, so a reused row drops its previous item's
		// badge.
		viewHolder.productStatus.setBackgroundResource(resId);
		viewHolder.productStatus.setText(status);
		int itemId = item.getId();
		viewHolder.idnum.setText(context.getString(R.string.mydelivery_orderid, itemId));
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.order_list_item_layout)
		LinearLayout cellContainer;
		@Bind(R.id.order_product_img)
		ImageView productImg;
		@Bind(R.id.order_product_img_mask)
		ImageView productImgMask;
		@Bind(R.id.order_view_price)
		TextView productPrice;
		@Bind(R.id.order_list_item_text)
		TextView productTitle;
		@Bind(R.id.order_statu_iv)
		TextView productStatus;
		@Bind(R.id.order_view_num)
		TextView productNum;
		@Bind(R.id.skuremark_tv)
		TextView skudesc;
		@Bind(R.id.freight_id_num)
		TextView idnum;
		
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
