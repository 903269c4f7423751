/*
 * Handles the server reply to an add-to-cart request on the product detail screen and, on success,
 * goes on to the shopping cart. Both outcomes first hide the loading indicator through the hosting
 * activity, then report the result with a toast.
 */
package com.bellavio.app.fragment;

import android.support.v4.app.FragmentActivity;

import com.bellavio.app.R;
import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.callback.PaymentCallback;

import org.json.JSONObject;

class AddToCartGoToCartCallback extends DefaultJsonResponseHandler {
    final ProductDetailFragment fragment;

    AddToCartGoToCartCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides loading only when the host activity implements PaymentCallback; with any other
     * activity nothing happens.
     */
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
        hideProgress();
        fragment.increaseCartCount();
        // Passes null as the view because no button click started this navigation.
        fragment.onBtnGotoShoppingCartClicked(null);
        fragment.showCommonToast(R.string.product_addtocart_success);
    }
}
