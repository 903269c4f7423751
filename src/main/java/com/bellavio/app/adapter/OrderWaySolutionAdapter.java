/*
 * Lists shipping options (ShippingRule) for one set of order goods. Each row shows the option's
 * name, its days and a fee computed from those goods, plus an expandable list of the goods
 * themselves. getView recycles rows through the tagged ViewHolder, syncs the two check boxes from
 * the rule's enabled and discounted flags, and attaches fresh click and check listeners. It then
 * computes the fee through DeliveryMethodFragment.computeShippingFee and writes it back into the
 * rule. The products list is shared by every row, so the estimated package weight and the goods
 * rows are the same for all options.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.fragment.DeliveryMethodFragment;
import com.bellavio.app.model.GoodsItem;
import com.bellavio.app.model.ShippingRule;
import com.bellavio.app.util.ImageOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderWaySolutionAdapter extends ArrayAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The order goods, as GoodsItem entries, shared by every row: each row's fee, weight label and
     * goods rows come from the whole list.
     */
    protected ArrayList products;
    protected OnSolutionSelectListener solutionSelectListener;
    
    public OrderWaySolutionAdapter(Context context, ArrayList solutions, ArrayList products){
        super(context, R.layout.layout_orderway_item ,solutions);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.products = products;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.layout_orderway_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        ShippingRule item = (ShippingRule) getItem(position);
        // Both branches are needed because a recycled row keeps the checked state of whatever rule
        // it showed last.
        if(((ShippingRule)item).isEnabled()){
            holder.checkBoxSel.setChecked(true);
        }else {
            holder.checkBoxSel.setChecked(false);
        }
        if(((ShippingRule)item).isDiscounted()){
            holder.checkBoxShowProducts.setChecked(true);
        }else {
            holder.checkBoxShowProducts.setChecked(false);
        }
        // New listeners are made on every bind. Each one holds this adapter and this row's holder,
        // position or rule, so a recycled row reacts for the item it now shows and not for the one
        // it showed before.
        holder.layoutLeft.setOnClickListener(new OrderWaySolutionSelectListener(this,holder,position) );
        holder.layoutRight.setOnClickListener(new OrderWaySolutionToggleListener(this,holder));
        holder.checkBoxSel.setOnCheckedChangeListener(new OrderWaySolutionCheckListener(this,item));
        holder.checkBoxShowProducts.setOnCheckedChangeListener(new OrderWaySolutionExpandListener(this,item,holder));
        // The fee is rounded to two places with HALF_UP, so 12.345 becomes 12.35, and it is stored
        // on the rule with setSurcharge. The rule's surcharge therefore reflects the last time its
        // row was drawn.
        BigDecimal fee = DeliveryMethodFragment.computeShippingFee(item, products);
        fee = fee.setScale(2, RoundingMode.HALF_UP);
        item.setSurcharge(fee);

        holder.orderwayName.setText(item.getName());
        holder.orderwayDays.setText(item.getDays());
        // The fee already has two places; it is formatted as 0.00 so that 5 prints as 5.00, then
        // placed into the money string resource.
        holder.orderwayPrice.setText(context.getResources().getString(R.string.money, new DecimalFormat("0.00").format(fee)));

        // The weight is recomputed for each row even though it depends only on products.
        int packageWeight = calculatePackageWeight();
        holder.prospectWeight.setText(context.getString(R.string.shipdetail_package_weight, packageWeight));

        // A recycled row that already holds goods rows skips this loop; because products is shared
        // by all rows, those goods rows match any position.
        if(holder.layoutProducts.getChildCount() == 1){  // product rows are added only while the layout holds just its initial child
            for(int i=0; i<products.size(); i++){
                GoodsItem goodsItem = (GoodsItem) products.get(i);
                View childView = createProductView(goodsItem, holder.layoutProducts);
                holder.layoutProducts.addView(childView);
            }
        }

        return convertView;
    }

    public void setOnSolutionSelectListener(OnSolutionSelectListener cb){
        solutionSelectListener = cb;
    }

    /**
     * Sums quantity times unit weight over the goods, with the += dropping any fraction at each
     * step, then adds 15% and truncates. For example, 2 x 300 plus 1 x 150 gives 750, and 1.15 x
     * 750 becomes 862.
     */
    protected int calculatePackageWeight(){
        int packageWeight = 0;
        for(int i=0; i<products.size(); i++){
            GoodsItem goodsItem = (GoodsItem) products.get(i);
            packageWeight += goodsItem.getNum() * goodsItem.getWeight();
        }
        packageWeight = (int) (1.15 * packageWeight); // summed weight plus 15%
        return packageWeight;
    }

    /**
     * Inflates one goods row against parent without attaching it, since the caller adds it. It
     * fills in the image, title, price, quantity and weight, plus a mark chosen from getSensitive.
     */
    protected View createProductView(GoodsItem product, ViewGroup parent){
        View v = inflater.inflate(R.layout.item_orderway_productlist_detail, parent, false);
        ImageView imgProduct = (ImageView) v.findViewById(R.id.detail_product_img);
        TextView productName = (TextView) v.findViewById(R.id.detail_product_name);
        TextView productCount = (TextView) v.findViewById(R.id.detail_product_count);
        TextView productWeight = (TextView) v.findViewById(R.id.detail_product_weight);
        TextView productPrice = (TextView) v.findViewById(R.id.detail_product_price);
        ImageView productMark = (ImageView) v.findViewById(R.id.shipdetail_product_type);

        String imgUrl = product.getImage();
        // A null or empty image URL skips loading and leaves the image view as inflated.
        if(!TextUtils.isEmpty(imgUrl)){
            ImageLoader.getInstance().displayImage(imgUrl, imgProduct, ImageOptions.createImageOptions());
        }
        productName.setText(product.getTitle());
        DecimalFormat df = new DecimalFormat("0.00");
        productPrice.setText(context.getString(R.string.money, df.format(product.getPrice())));
        productCount.setText("x" + product.getNum());
        // The weight is cast to int before it is formatted into estimate_g, so 12.9 shows as 12.
        productWeight.setText("(" + context.getString(R.string.estimate_g, (int)product.getWeight()) + ")");
        int sensitive = product.getSensitive();
        // A value of 0 hides the mark, while 1 and 2 each pick one of two icons; any other value
        // leaves the mark as inflated. INVISIBLE rather than GONE keeps the mark's space in the
        // row.
        if(sensitive == 0){
            productMark.setVisibility(View.INVISIBLE);
        }else if(sensitive == 1){
            productMark.setImageResource(R.mipmap.icon_forbidden);
        }else if(sensitive == 2){
            productMark.setImageResource(R.mipmap.icon_chemical_forbidden);
        }
        return v;
    }

    /**
     * Holds one row's views, which ButterKnife.bind fills in the constructor. The fields are not
     * private, so the binder in this package can assign them.
     */
    public static class ViewHolder{
        @Bind(R.id.orderwayitem_checkboxlayout)  RelativeLayout layoutLeft;
        @Bind(R.id.orderwayitem_checkbox)        public CheckBox checkBoxSel;
        @Bind(R.id.name_tv)                      TextView orderwayName;
        @Bind(R.id.days_tv)                      TextView orderwayDays;
        @Bind(R.id.price_tv)                     TextView orderwayPrice;
        @Bind(R.id.package_layout)               LinearLayout layoutRight;
        @Bind(R.id.arrow_checkbox)               CheckBox checkBoxShowProducts;
        @Bind(R.id.products_layout)              LinearLayout layoutProducts;
        @Bind(R.id.product_top_weight)                TextView prospectWeight;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback that receives a chosen option's position; it is set through
     * setOnSolutionSelectListener.
     */
    public interface OnSolutionSelectListener {
        void onSolutionSelected(int position);
    }
}
