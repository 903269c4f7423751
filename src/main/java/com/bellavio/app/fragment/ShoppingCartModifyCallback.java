/*
 * Handles the server reply to changing a cart item. The fragment, the item's position and the
 * changes are kept until the reply arrives. On status 0 the callback applies them through
 * updateItem and refreshes the list and bottom bar. Otherwise it shows a failure message. Messages
 * go to the activity only when it implements PaymentCallback.
 */
package com.bellavio.app.fragment;

import android.support.v4.app.FragmentActivity;

import com.bellavio.app.R;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.util.AppLog;

import java.util.Hashtable;

import org.json.JSONObject;

class ShoppingCartModifyCallback extends DefaultJsonResponseHandler {
	final ShoppingCartFragment fragment;
    final int position;
    /**
     * These are the changes sent with the request; the local item gets them only after the server
     * confirms.
     */
    final Hashtable changes;
    FragmentActivity activity;

    ShoppingCartModifyCallback(ShoppingCartFragment paramShoppingCartFragment, int paramInt, Hashtable paramHashtable)
    {
        this.fragment = paramShoppingCartFragment;
        this.position = paramInt;
        this.changes = paramHashtable;
        // The activity is captured once, when the callback is built, so replies use that activity
        // even if the fragment detaches before they arrive.
        this.activity = paramShoppingCartFragment.getActivity();
    }

    @Override
    protected void handleFailure(int statusCode, String headers, String responseString)
    {
        AppLog.log("modify onRequestFailed");
        if ((this.activity instanceof PaymentCallback))
        {
            PaymentCallback callback = (PaymentCallback)this.activity;
            callback.onCount(R.string.shoppingcart_change_failed);
        }
    }

    @Override
    protected void handleSuccess(int statusCode, String headers, JSONObject response, String responseString)
    {
        AppLog.log("modify onRequestSuccess");
        // optInt gives 0 when "status" is missing, so such a reply counts as success.
        if (response.optInt("status") == 0)
        {
            if ((this.activity instanceof PaymentCallback))
            {
                PaymentCallback callback = (PaymentCallback)this.activity;
                callback.onCount(R.string.shoppingcart_change_success);
            }
            // position picks the item to change in the fragment; it is the value given when the
            // request was made, so the list must not be reordered meanwhile.
            fragment.updateItem(this.position, this.changes);
            fragment.cartAdapter.notifyDataSetChanged();
            fragment.updateBottomBar();
        } else {
            // A non-zero status goes through handleFailure with empty arguments, so the rejected
            // and failed cases show the same message.
            handleFailure(0, null, null);
        }
    }
}
