/*
 * Toggles the selection of one cart item when its child row is tapped, then works out again
 * whether its shipment group counts as selected. The listener reads and changes the fragment's
 * shops list directly. It then refreshes cartAdapter and the bottom bar so the rows and totals
 * show the new selection.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.bellavio.app.model.CartItem;
import com.bellavio.app.model.Shipment;
import com.bellavio.app.util.AppLog;

import java.util.ArrayList;

class ShoppingCartChildClickListener
    implements ExpandableListView.OnChildClickListener
{
    final ShoppingCartFragment fragment;
    ShoppingCartChildClickListener(ShoppingCartFragment paramShoppingCartFragment)
    {
        this.fragment = paramShoppingCartFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
    {
        AppLog.log("onChildClick, grp: " + paramInt1 + " child: " + paramInt2);
        Shipment ship = (Shipment)fragment.shops.get(paramInt1);
        ArrayList items = ship.getItems();
        int size = items.size();
        int total = 0;
        // One pass flips only the tapped child and counts selected items, the flipped one
        // included; e.g. 3 items with 2 selected, tapping the third gives total 3 and selects the
        // group.
        for (int index = 0; index < items.size(); index++)
        {
            CartItem item = (CartItem)items.get(index);
            if (index == paramInt2)
            {
                if (item.isSelected())
                {
                    item.setSelected(false);
                } else {
                    item.setSelected(true);
                }
            }
            if (item.isSelected())
                total++;
        }
        // the group is selected only when all of its items are
        if (total == size)
        {
            // With an empty item list, total and size are both 0, so the group is marked selected.
            ship.setSelected(true);
        } else {
            ship.setSelected(false);
        }
        fragment.cartAdapter.notifyDataSetChanged();
        fragment.updateBottomBar();
        // Returning true marks the child click as consumed, so ExpandableListView does no default
        // handling of it.
        return true;
    }
}
