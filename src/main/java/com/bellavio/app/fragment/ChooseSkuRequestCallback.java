/*
 * Receives the result of the SKU detail request for ChooseSkuDialogFragment. Both the success and
 * failure paths hide the loading indicator before acting.
 */
package com.bellavio.app.fragment;

import android.support.v4.app.FragmentActivity;

import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.net.DefaultJsonResponseHandler;

import org.json.JSONObject;

class ChooseSkuRequestCallback extends DefaultJsonResponseHandler {
  final ChooseSkuDialogFragment target;
  final FragmentActivity activity;

  ChooseSkuRequestCallback(ChooseSkuDialogFragment target, FragmentActivity activity) {
    this.target = target;
    this.activity = activity;
  }

  /**
   * Only a host activity that implements PaymentCallback has a loading indicator to hide; for any
   * other activity this does nothing.
   */
  protected void hideProgress(){
    if (activity instanceof PaymentCallback) {
      ((PaymentCallback)activity).hideLoading();
    }
  }

  /**
   * On success the JSON goes to the fragment's DetailLoadTask. On failure the SKU dialog is
   * dismissed.
   */
  @Override protected void handleSuccess(int statusCode, String responseString, JSONObject json,
      String rawResponse) {
    hideProgress();
    // DetailLoadTask is an inner class of the fragment, so it is created through target.new and
    // started with the response JSON.
    target.new DetailLoadTask(json).execute();
  }

  @Override protected void handleFailure(int statusCode, String errorClass, String message) {
    hideProgress();
    target.dismiss();
  }
}
