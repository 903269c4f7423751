/*
 * Displays AccountLog entries as rows with an icon and a colored number for the entry type, the
 * amount as a whole number, a time and a note. getView reuses a tagged row or inflates item_credit
 * with a new holder. It then picks the icon and text color from the type and fills the text fields
 * from the entry.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.bellavio.app.model.AccountLog;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyCreditsListAdapater extends ArrayAdapter {

    protected Context context;
    protected LayoutInflater inflater;

    public MyCreditsListAdapater(Context context, ArrayList mItems) {
        super(context, R.layout.item_credit, mItems);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows without a holder tag are inflated afresh and tagged, so later reuse skips the view
        // lookups.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_credit, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccountLog item = (AccountLog) getItem(position);
        // The type selects both the icon and the number color, and each of the two handled types
        // sets both so that a recycled row shows a matching pair.
        int type = item.getType();
        // type 1 shows the spend icon, type 2 the add icon
        if (type == 1) {
            holder.iconType.setImageResource(R.mipmap.icon_coin_spend);
            //number color
            holder.num.setTextColor(ContextCompat.getColor(context, R.color.more_text));
        } else if (type == 2) {
            holder.iconType.setImageResource(R.mipmap.icon_coin_add);
            //number color
            holder.num.setTextColor(ContextCompat.getColor(context, R.color.default_red));
        }

        //num
        BigDecimal amount = item.getAmount();
        // intValue drops any fractional part toward zero, e.g. 12.7 shows as "12" and -3.5 as
        // "-3".
        String numStr = String.valueOf(amount.intValue());
        holder.num.setText(numStr);

        //time
        String timeStr = item.getAddtime();
        // The add-time string is shown as received, with no reformatting.
        holder.time.setText(timeStr);

        //note
        String noteStr = item.getNote();
        holder.note.setText(noteStr);

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.credit_item_credit)
        ImageView iconType;

        @Bind(R.id.credit_item_creditamt)
        TextView num;
        @Bind(R.id.credit_item_time)
        TextView time;
        @Bind(R.id.credit_item_note)
        TextView note;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
