/*
 * Toggles a whole shipment group when its header is tapped. The group's new selected flag is
 * copied onto every item in it, which keeps group and items in step. It then refreshes cartAdapter
 * and the bottom bar.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.bellavio.app.model.CartItem;
import com.bellavio.app.model.Shipment;

import java.util.ArrayList;

class ShoppingCartGroupClickListener
    implements ExpandableListView.OnGroupClickListener
{
	final ShoppingCartFragment fragment;

    ShoppingCartGroupClickListener(ShoppingCartFragment paramShoppingCartFragment)
    {
        this.fragment = paramShoppingCartFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong)
    {
        Shipment ship = (Shipment)fragment.shops.get(paramInt);
        ArrayList items = ship.getItems();
        // toggling a group selects or deselects all of its items
        if (ship.isSelected())
        {
            ship.setSelected(false);
            for (int index = 0; index < items.size(); index++)
                ((CartItem)items.get(index)).setSelected(false);
        }
        else
        {
            ship.setSelected(true);
            for (int index = 0; index < items.size(); index++)
                ((CartItem)items.get(index)).setSelected(true);
        }
        // The adapter is refreshed only after all items are updated, so the rows redraw once with
        // the final state.
        fragment.cartAdapter.notifyDataSetChanged();
        fragment.updateBottomBar();
        // Returning true consumes the group click, so ExpandableListView does not expand or
        // collapse the group on tap.
        return true;
    }
}
