/*
 * Handles the add-to-cart reply when the user stays on the product detail screen. The loading
 * indicator is hidden and a toast reports the result; on success the cart count is raised and the
 * cart badge redrawn.
 */
package com.bellavio.app.fragment;

import android.support.v4.app.FragmentActivity;

import com.bellavio.app.R;
import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.callback.PaymentCallback;

import org.json.JSONObject;

class AddToCartRefreshCallback extends DefaultJsonResponseHandler {
    final ProductDetailFragment fragment;

    AddToCartRefreshCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    protected void hideProgress() {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof PaymentCallback) {
            ((PaymentCallback) activity).hideLoading();
        }
    }

    @Override
    protected void handleFailure(int statusCode, String response, String account) {
        hideProgress();
        fragment.showCommonToast(R.string.product_addtocart_failed);
    }

    @Override
    protected void handleSuccess(int statusCode, String response, JSONObject jsonObject, String account) {
        // Unlike the go-to-cart handler, success here keeps the user on this screen and only
        // updates the cart indicators.
        hideProgress();
        fragment.showCommonToast(R.string.product_addtocart_success);
        fragment.increaseCartCount();
        fragment.refreshCartBadge();
    }
}
