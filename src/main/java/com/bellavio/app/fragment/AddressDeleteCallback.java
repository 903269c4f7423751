/*
 * Processes the server reply to deleting a saved address, then removes that address from the list
 * fragment and restores the selection. The default and selected ids are read before the removal so
 * resolveSelection can weigh them against what remains, and the adapter is then told to redraw.
 */
package com.bellavio.app.fragment;

import com.bellavio.app.R;
import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.base.BaseActivity;

import org.json.JSONObject;

class AddressDeleteCallback extends DefaultJsonResponseHandler {
    final AddressListFragment fragment;
    final BaseActivity activity;

    AddressDeleteCallback(AddressListFragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    protected void handleFailure(int statusCode, String response, String account) {
        activity.hideLoading();
        activity.onCount(R.string.address_delete_faild);
    }

    @Override
    protected void handleSuccess(int statusCode, String response, JSONObject jsonObject, String account) {
        activity.hideLoading();

        // A successful reply still counts as a failure unless its JSON "status" is 0, and then the
        // same failure message as handleFailure is shown.
        if (jsonObject.optInt("status") == 0) {
            activity.onCount(R.string.address_delete_success);
            final int targetAddressId = jsonObject.optInt("id");
            // Update adapter list
            final int defaultAddressId = fragment.getDefaultAddressId();
            final int selectedAddressId = fragment.getSelectedAddressId();
            final int addressIndex = fragment.indexOfAddressId(targetAddressId);
            fragment.removeAddress(addressIndex);
            fragment.resolveSelection(defaultAddressId, selectedAddressId);
            fragment.adapter.notifyDataSetChanged();
        } else {
            activity.onCount(R.string.address_delete_faild);
        }
    }
}
