/*
 * Handles the server reply to deleting a cart item. On status 0 it removes the item locally,
 * refreshes the list and bottom bar, lowers the account's cart count and calls notifyCartChanged.
 * Any other status, and any failed request, shows a failure message. Messages reach the user only
 * when the hosting activity implements PaymentCallback, through onCount with a string resource.
 */
package com.bellavio.app.fragment;

import android.support.v4.app.FragmentActivity;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.DefaultJsonResponseHandler;

import org.json.JSONObject;

class ShoppingCartDeleteCallback extends DefaultJsonResponseHandler {
	final ShoppingCartFragment fragment;
    ShoppingCartDeleteCallback(ShoppingCartFragment paramShoppingCartFragment)
    {
        this.fragment = paramShoppingCartFragment;
    }

    @Override
    protected void handleFailure(int statusCode, String headers, String responseString)
    {
        // getActivity can be null once the fragment is detached; instanceof is then false and no
        // message is shown.
        FragmentActivity activity = fragment.getActivity();
        if ((activity instanceof PaymentCallback))
        {
            PaymentCallback callback = (PaymentCallback)activity;
            callback.onCount(R.string.delete_failed);
        }
    }

    @Override
    protected void handleSuccess(int statusCode, String headers, JSONObject response, String responseString)
    {
        // optInt gives 0 when "status" is missing, so a reply without that field takes the success
        // path.
        int status = response.optInt("status");
        FragmentActivity activity = fragment.getActivity();
        if (status == 0)
        {
            // The id of the item to drop is taken from the reply, since this callback is built
            // with only the fragment; it is removed before the adapter refresh so the list redraws
            // without it.
            int removeId = response.optInt("id");
            fragment.removeItem(removeId);
            fragment.cartAdapter.notifyDataSetChanged();
            fragment.updateBottomBar();
            if ((activity instanceof PaymentCallback))
            {
                PaymentCallback callback = (PaymentCallback)activity;
                callback.onCount(R.string.delete_success);
            }
            UserAccount account = BellavioApplication.getInstance().getLoginCredential();
            // The count is lowered by one and held at zero or above; e.g. a stored 0 becomes -1
            // and is then reset to 0.
            int carts = account.getCartNum() - 1;
            if (carts < 0)
                carts = 0;
            account.setCartNum(carts);
            // The call comes after setCartNum, so the account already holds the lowered count when
            // the fragment is told.
            fragment.notifyCartChanged();
        } else {
            if ((activity instanceof PaymentCallback))
            {
                PaymentCallback callback = (PaymentCallback)activity;
                callback.onCount(R.string.delete_failed);
            }
        }
    }
}
