/*
 * Array adapter for address rows. getView inflates or reuses a row, takes the Address at that
 * position and fills six text views. It then gives the delete, edit and select buttons new
 * listener objects, each built with this adapter and the row position. setListener stores an
 * ItemActionListener in a protected field next to the inflater and context.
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
import com.bellavio.app.callback.ItemActionListener;
import com.bellavio.app.model.Address;

import java.util.ArrayList;

public class AddressListAdapter extends ArrayAdapter {
    protected LayoutInflater inflater;
    protected Context context;
    protected ItemActionListener listener;

    /**
     * The list goes to ArrayAdapter, which serves getItem from it. The row layout is also passed
     * to super, although getView does its own inflation.
     */
    public AddressListAdapter(Context context, ArrayList objects) {
        super(context, R.layout.item_address, objects);

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused view with no tag has no ViewHolder to reuse, so it is treated like a missing
        // view and inflated fresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_address, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is raw-typed, so an element that is not an Address fails this cast.
        Address one = (Address) getItem(position);
        holder.name.setText(one.getRecipient());
        holder.phone.setText(one.getPhone());
        holder.street.setText(one.getStreet());
        holder.country.setText(one.getCountry());
        holder.zipcode.setText(one.getPostcode());
        holder.city.setText(one.getCity());

        // Listeners are created on every call. A recycled row's buttons therefore carry the
        // position it shows now, not the one it was first built for.
        holder.btnDel.setOnClickListener(new AddressItemAction1Listener(this, position));

        holder.btnModify.setOnClickListener(new AddressItemAction2Listener(this, position));

        holder.btnSelOrder.setOnClickListener(new AddressItemAction3Listener(this, position));

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.address_name)
        TextView name;
        @Bind(R.id.address_phone)
        TextView phone;
        @Bind(R.id.address_detail)
        TextView street;
        @Bind(R.id.address_country)
        TextView country;
        @Bind(R.id.address_zipcode)
        TextView zipcode;
        @Bind(R.id.address_city)
        TextView city;
        @Bind(R.id.address_del)
        ImageView btnDel;
        @Bind(R.id.address_edit)
        ImageView btnModify;
        @Bind(R.id.image_myorder_select)
        ImageView btnSelOrder;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
