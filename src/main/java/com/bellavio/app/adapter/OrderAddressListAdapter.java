/*
 * Lists Address objects in item_order_address rows. The selected address gets a highlighted
 * background, a checked indicator and a visible strip of three buttons; the others get the plain
 * background, an unchecked indicator and no buttons. getView reuses tagged rows or inflates and
 * binds a new ViewHolder. It then attaches fresh click listeners that carry the adapter and the
 * row's position, and copies six text fields. An ItemActionListener given to setListener is stored
 * in a protected field, and getView does not call it directly.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.bellavio.app.callback.ItemActionListener;
import com.bellavio.app.model.Address;

import java.util.ArrayList;

public class OrderAddressListAdapter extends ArrayAdapter {
	protected ItemActionListener listener;
	protected Context context;
	protected LayoutInflater inflater;

	public OrderAddressListAdapter(Context context, ArrayList list) {
		super(context, R.layout.item_order_address, list);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setListener(ItemActionListener listener){
		this.listener = listener;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The item is fetched before the row is prepared. Every element must be an Address, or
        // this cast throws.
        Address item = (Address) getItem(position);
        if (convertView == null
                || ((ViewHolder) convertView.getTag()) == null) {
            convertView = inflater.inflate(R.layout.item_order_address, parent, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // New listeners on every call keep the position current when a row is reused for another
        // item.
        viewHolder.btnDel.setOnClickListener(new OrderAddressItemAction1Listener(this, position));
        viewHolder.btnEdit.setOnClickListener(new OrderAddressItemAction2Listener(this, position));
        viewHolder.btnSel.setOnClickListener(new OrderAddressItemAction3Listener(this, position));

        // Both branches set all three properties, so a reused row never keeps the previous item's
        // selected look.
        if(item.isSelected()){
        	viewHolder.layoutBtns.setVisibility(View.VISIBLE);
            viewHolder.layoutContainer.setBackgroundResource(R.mipmap.bg_order_address_select);
         	viewHolder.indicator.setImageResource(R.mipmap.icon_checkbox_on);
        }
        else{
        	viewHolder.layoutBtns.setVisibility(View.GONE);
            viewHolder.layoutContainer.setBackgroundResource(R.mipmap.bg_order_address_nomal);
         	viewHolder.indicator.setImageResource(R.mipmap.icon_checkbox_off);
        }

        // The views are filled by code, not by name: state shows the city, address the street,
        // username the recipient and zipcode the postcode.
        String username = item.getRecipient();
        String phone = item.getPhone();
        String address = item.getStreet();
        String country = item.getCountry();
        String zipcode = item.getPostcode();
        String state = item.getCity();
        viewHolder.username.setText(username);
        viewHolder.phone.setText(phone);
        viewHolder.address.setText(address);
        viewHolder.country.setText(country);
        viewHolder.zipcode.setText(zipcode);
        viewHolder.state.setText(state);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.layout_order_all)
        RelativeLayout layoutContainer;
        @Bind(R.id.order_name_tv)
     	TextView username;
        @Bind(R.id.order_phone_tv)
      	TextView phone;
        @Bind(R.id.order_address_tv)
      	TextView address;
        @Bind(R.id.order_country_tv)
      	TextView country;
        @Bind(R.id.order_zipcode_tv)
      	TextView zipcode;
        @Bind(R.id.order_state_tv)
      	TextView state;
        @Bind(R.id.img_order_select)
      	ImageView indicator;
        @Bind(R.id.layout_order_edit)
        RelativeLayout layoutBtns;
        @Bind(R.id.btn_order_confirm)
      	Button btnSel;
        @Bind(R.id.btn_order_edit)
      	ImageView btnEdit;
        @Bind(R.id.btn_order_del)
      	ImageView btnDel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
