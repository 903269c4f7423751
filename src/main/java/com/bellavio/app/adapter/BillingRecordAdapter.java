/*
 * Array adapter for billing records. Each Bill becomes a type label, an amount colored by type, a
 * balance and the first word of its add time. The amount and balance are formatted to two decimals
 * and placed in localized templates.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.bellavio.app.model.Bill;
import com.bellavio.app.util.StringFormats;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BillingRecordAdapter extends ArrayAdapter {
    protected LayoutInflater inflater;
    protected Context context;

    public BillingRecordAdapter(Context context, ArrayList objects) {
        super(context, R.layout.item_billing_record, objects);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only views that carry a ViewHolder tag are reused; all others are inflated fresh and
        // tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_billing_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Bill one = (Bill) getItem(position);
        // The incoming label is the starting value, so type 2 and any unlisted type both show as
        // incoming; only type 1 shows as outgoing.
        String type = context.getString(R.string.rmb_account_in);
        if (one.getType() == 1) {
            type = context.getString(R.string.rmb_account_out);
        } else if (one.getType() == 2) {
            type = context.getString(R.string.rmb_account_in);
        }
        holder.recordType.setText(type);

        // The "0.00" pattern always gives exactly two decimals, for example 12.5 becomes "12.50"
        // and 3 becomes "3.00", before the number is placed in the rmb_account_unit template.
        String moneyText = new java.text.DecimalFormat("0.00").format(one.getMoney());
        moneyText = context.getString(R.string.rmb_account_unit, moneyText);
        holder.recordAmount.setText(moneyText);
        // Type 1 is shown in red and every other type, like its incoming label, in green.
        if (one.getType() == 1) {
            holder.recordAmount.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            holder.recordAmount.setTextColor(ContextCompat.getColor(context, R.color.green1));
        }

        // The same two-decimal rule applies to the balance, which then goes into the
        // rmb_account_balance template.
        String balanceText = new DecimalFormat("0.00").format(one.getBalance());
        balanceText = context.getString(R.string.rmb_account_balance, balanceText);
        holder.balance.setText(balanceText);

        String occTime = StringFormats.firstWord(one.getAddtime());
        holder.occurTime.setText(occTime);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.account_record_type)
        TextView recordType;
        @Bind(R.id.account_record_amount)
        TextView recordAmount;
        @Bind(R.id.account_record_balance)
        TextView balance;
        @Bind(R.id.account_record_tradetime)
        TextView occurTime;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
