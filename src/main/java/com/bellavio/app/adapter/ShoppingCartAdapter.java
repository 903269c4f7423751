/*
 * Maps a list of shops onto a two-level expandable list. Group rows read a Shipment by group
 * position, and child rows read the entry at the child position in that Shipment's item list.
 * Check icons are drawn only from each model's selected or checked flag during binding, so after a
 * click handler flips a flag, the icon changes only once rows are rebound, as after
 * notifyDataSetChanged. Group and child rows keep distinct holder types in their tags.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.model.CartItem;
import com.bellavio.app.model.Shipment;
import com.bellavio.app.util.ImageOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows the cart grouped by shop. Groups are Shipment objects (name, freight, check mark), their
 * children the shop's CartItem objects. The check marks are toggled by the fragment's group and
 * child click listeners, so the rows hold no clickable views.
 */
public class ShoppingCartAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the caller's list itself, not a copy, so changes the caller makes appear on the next
     * redraw; each element must be a Shipment.
     */
    private ArrayList shops;

    public ShoppingCartAdapter(Context context, ArrayList shops) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.shops = shops;
    }

    @Override
    public int getGroupCount() {
        return shops.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child counts read the shop's live item list, so an empty shop gives a group with no
        // children.
        return ((Shipment) shops.get(groupPosition)).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shops.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((Shipment) shops.get(groupPosition)).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids; hasStableIds returns false, so these ids are not promised to
        // follow a shop when the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in each group, so they are unique only together with the group
        // position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Any view whose tag is not a GroupViewHolder is dropped and a group row is inflated, so a
        // child row's view is never filled as a group.
        if (convertView == null || !(convertView.getTag() instanceof GroupViewHolder)) {
            convertView = inflater.inflate(R.layout.item_shoppingcart_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        Shipment shop = (Shipment) getGroup(groupPosition);
        // Setting the icon from the flag on every bind also resets whatever icon a recycled row
        // still shows.
        holder.check.setImageResource(shop.isSelected() ? R.mipmap.icon_checkbox_on : R.mipmap.icon_checkbox_off);
        holder.name.setText(shop.getName());
        // Freight is shown with two decimals in the default locale's format, so an amount of 8
        // becomes 8.00 before it fills l6_shop_freight.
        String freight = new DecimalFormat("0.00").format(shop.getAmount());
        holder.freight.setText(context.getString(R.string.l6_shop_freight, freight));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ChildViewHolder)) {
            convertView = inflater.inflate(R.layout.item_shoppingcart_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        CartItem item = (CartItem) getChild(groupPosition, childPosition);
        // The child icon is reset from the checked flag in the same way.
        holder.check.setImageResource(item.isChecked() ? R.mipmap.icon_checkbox_on : R.mipmap.icon_checkbox_off);
        ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.image, ImageOptions.createImageOptions());
        holder.title.setText(item.getTitle());
        // getRemark is the sku description.
        holder.sku.setText(item.getRemark());
        String price = new DecimalFormat("0.00").format(item.getPrice());
        // A price of 3.5 with quantity 2 passes 3.50 and 2 to money_withnum; the price is not
        // multiplied by the quantity.
        holder.price.setText(context.getString(R.string.money_withnum, price, item.getQuantity()));
        return convertView;
    }

    /**
     * Children must be selectable, or the list never reports child clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        @Bind(R.id.shoppingcart_group_check)        ImageView check;
        @Bind(R.id.shoppingcart_group_name)         TextView name;
        @Bind(R.id.shoppingcart_group_freight)      TextView freight;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {
        @Bind(R.id.shoppingcart_child_check)        ImageView check;
        @Bind(R.id.shoppingcart_child_image)        ImageView image;
        @Bind(R.id.shoppingcart_child_title)        TextView title;
        @Bind(R.id.shoppingcart_child_sku)          TextView sku;
        @Bind(R.id.shoppingcart_child_price)        TextView price;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
