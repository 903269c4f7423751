/*
 * Turns parcel orders into record rows, reusing row views through a holder kept in each view's
 * tag. getView fills the number through a format string and maps the numeric status to a label
 * string. It builds the time and recipient texts by plain concatenation.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.bellavio.app.model.ParcelOrder;

import java.util.ArrayList;

/**
 * Shows the user's parcels: number, state, creation time and recipient. Items must be ParcelOrder
 * objects.
 */
public class ShippmentRecordsAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    private Context context;

    public ShippmentRecordsAdapter(Context context, ArrayList list) {
        super(context, R.layout.item_shippment_record, list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view that lacks a tag is replaced by a freshly inflated row with its own holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_shippment_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any element that is not a ParcelOrder throws ClassCastException.
        ParcelOrder item = (ParcelOrder) getItem(position);
        holder.orderId.setText(context.getString(R.string.mydelivery_orderid, item.getId()));
        // Same labels as the parcel detail screen; an unknown status shows no text.
        int status = item.getStatus();
        // The empty default still goes through setText below, which clears a label left on a
        // recycled row when no branch matches, as for status 9.
        String state = "";
        if (status == 0) {
            state = context.getString(R.string.ship_untreadted);
        } else if (status == 1) {
            state = context.getString(R.string.ship_processing);
        } else if (status == 2) {
            state = context.getString(R.string.ship_processed);
        } else if (status == 3 || status == 4) {
            state = context.getString(R.string.ship_confirm);
        } else if (status == 5) {
            state = context.getString(R.string.ship_wrong);
        } else if (status == 6) {
            state = context.getString(R.string.ship_cancel);
        } else if (status == 7) {
            state = context.getString(R.string.ship_customs_refused);
        }
        holder.state.setText(state);
        // getAddtime is appended after the label as it comes, with no date formatting here.
        holder.time.setText(context.getString(R.string.shipdetail_createtime) + item.getAddtime());
        // Recipient and country are joined by one space; a null in either prints as the text null.
        holder.recipient.setText(item.getRecipient() + " " + item.getCountry());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.shippment_record_id)             TextView orderId;
        @Bind(R.id.shippment_record_state)          TextView state;
        @Bind(R.id.shippment_record_time)           TextView time;
        @Bind(R.id.shippment_record_recipient)      TextView recipient;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
