/*
 * Renders Refund records as coupon rows. Each row has a background image picked by status, the
 * coupon code and source, a status stamp or used label, the amount, a note and a validity range.
 * getView reuses a tagged row or inflates item_mycoupon with a new holder. It then reads status
 * once and uses it to set both the background and the visibility of the stamp and label before
 * filling the text fields.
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

import com.bellavio.app.R;
import com.bellavio.app.model.Refund;
import com.bellavio.app.util.StringFormats;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyCouponAdapter extends ArrayAdapter {

    protected Context context;
    protected LayoutInflater inflater;

    public MyCouponAdapter(Context context, ArrayList mItems) {
        super(context, R.layout.item_mycoupon, mItems);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a holder tag is replaced by a freshly inflated row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_mycoupon, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Refund item = (Refund) getItem(position);
        int status = item.getStatus();
        // status 1 shows the normal background, 2 to 4 the overdue one
        if (status == 1) {
            holder.background.setImageResource(R.mipmap.voucher_item_bg);
        } else if (status == 2) {
            holder.background.setImageResource(R.mipmap.voucher_item_bgoverdue);
        } else if (status == 3) {
            holder.background.setImageResource(R.mipmap.voucher_item_bgoverdue);
        } else if (status == 4) {
            holder.background.setImageResource(R.mipmap.voucher_item_bgoverdue);
        }

        String cuponCodeStr = item.getCoupon();
        // The coupon code is inserted as the argument of the coupon_num_text format resource.
        holder.couponCode.setText(context.getString(R.string.coupon_num_text, cuponCodeStr));

        String sourceStr = item.getReason();
        holder.couponSource.setText(sourceStr);

        // Every branch sets both the stamp and the used label, because a recycled row keeps the
        // visibility its last item left. Tracing it: status 1 hides both; status 2 hides the stamp
        // and shows the label; any other value shows the stamp and hides the label.
        if (status == 1) {
            holder.couponStatus.setVisibility(View.GONE);
            holder.used.setVisibility(View.GONE);
        } else {
            // The stamp is set to visible first, then overridden below for status 2.
            holder.couponStatus.setVisibility(View.VISIBLE);
            // status 2 marks the coupon as used
            if (status == 2) {
                holder.couponStatus.setVisibility(View.GONE);
                holder.used.setVisibility(View.VISIBLE);
            } else {
                holder.used.setVisibility(View.GONE);
            }
        }

        BigDecimal amountBD = item.getMoney();
        // The pattern "0.0" keeps exactly one decimal, e.g. 10 shows as "10.0" and 7.5 as "7.5".
        DecimalFormat amountDF = new DecimalFormat("0.0");
        String amountStr = amountDF.format(amountBD);
        holder.amount.setText(amountStr);

        String detailStr = item.getNote();
        holder.detail.setText(detailStr);

        String usefromStr = item.getAddtime();
        String usetoStr = item.getEndtime();
        // The validity text is firstWord of the start time, a hyphen, then firstWord of the end
        // time, and the result is stored back in the start variable.
        usefromStr = StringFormats.firstWord(usefromStr) + "-" + StringFormats.firstWord(usetoStr);
        holder.expire.setText(usefromStr);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_coupon_denomination)
        ImageView background;
        @Bind(R.id.item_coupon_code)
        TextView couponCode;
        @Bind(R.id.item_coupon_source)
        TextView couponSource;
        @Bind(R.id.item_coupon_status)
        ImageView couponStatus;
        @Bind(R.id.item_coupon_amount)
        TextView amount;
        @Bind(R.id.item_coupon_used)
        TextView used;
        @Bind(R.id.item_coupon_detail)
        TextView detail;
        @Bind(R.id.item_coupon_overdue)
        TextView expire;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
