/*
 * Opens a delete/modify dialog for a cart item that is long-pressed in the fragment's expandable
 * list. The packed position in paramLong gives the row type, the group and the child, which pick
 * the item out of the fragment's shops list. The dialog is shown in the fragment's child fragment
 * manager.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.bellavio.app.model.CartItem;
import com.bellavio.app.model.Shipment;
import com.bellavio.app.util.AppLog;

class ShoppingCartItemLongClickListener
    implements AdapterView.OnItemLongClickListener
{
	final ShoppingCartFragment fragment;
    ShoppingCartItemLongClickListener(ShoppingCartFragment paramShoppingCartFragment)
    {
        this.fragment = paramShoppingCartFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        ExpandableListView lv = fragment.mListView;
        // paramLong is decoded as a packed expandable-list position; its type, group and child
        // index all come from that one value.
        int packPositionType = ExpandableListView.getPackedPositionType(paramLong);
        boolean handled = false;
        // only child rows open the delete/modify dialog
        if (packPositionType == 1)
        {
        	ExpandableListView lv1 = fragment.mListView;
            int childIndex = ExpandableListView.getPackedPositionChild(paramLong);
            ExpandableListView lv2 = fragment.mListView;
            int grpIndex = ExpandableListView.getPackedPositionGroup(paramLong);
            AppLog.log("long press grp: " + grpIndex + " child: " + childIndex);
            // The group index selects the Shipment and the child index selects the CartItem inside
            // it; both must be within the lists' bounds or get throws.
            CartItem item = (CartItem)((Shipment)fragment.shops.get(grpIndex)).getItems().get(childIndex);
            // The dialog gets the item's id, title and remark. It reports back to the fragment
            // through the target fragment and REQUEST_DIALOG.
            ShoppingCartDelModDialogFragment dialog = ShoppingCartDelModDialogFragment.newInstance(item.getId(), item.getTitle(), item.getRemark());
            // Setting the target fragment with REQUEST_DIALOG is what lets the dialog's result
            // find its way back to ShoppingCartFragment.
            dialog.setTargetFragment(fragment, ShoppingCartFragment.REQUEST_DIALOG);
            // TAG_PREVIEW_DIALOG names the dialog in the child fragment manager, so it can be
            // looked up by that tag later.
            dialog.show(fragment.getChildFragmentManager(), ShoppingCartFragment.TAG_PREVIEW_DIALOG);
            handled = true;
        }
        // Group rows return false, which leaves their long press unhandled for the list's default
        // behaviour.
        return handled;
    }
}
