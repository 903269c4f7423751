/*
 * Handles the reply to a login request from LoginOrRegisterFragment: it hides loading, then either
 * completes login through the fragment or maps the error status to a message shown through the
 * host's onCount.
 */
package com.bellavio.app.fragment;

import android.support.v4.app.FragmentActivity;

import com.bellavio.app.R;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.net.DefaultJsonResponseHandler;

import org.json.JSONObject;

class LoginRequestCallback extends DefaultJsonResponseHandler {

    final LoginOrRegisterFragment fragment;

    /**
     * ________ contructor(s) ________
     */
    LoginRequestCallback(LoginOrRegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Only a host implementing PaymentCallback can hide its loading indicator; other hosts are
     * skipped.
     */
    protected void hideProgress() {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof PaymentCallback) {
            ((PaymentCallback) activity).hideLoading();
        }
    }

    @Override
    protected void handleFailure(int statusCode, String responseString, String requestTag) {
        hideProgress();
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof PaymentCallback) {
            ((PaymentCallback) activity).onCount(R.string.netConnectError);
        }
    }

    @Override
    protected void handleSuccess(int statusCode, String responseString, JSONObject jsonObject, String requestTag) {
        hideProgress();
        // Defaults to 0, so a reply without "status" counts as a successful login.
        int status = jsonObject.optInt("status", 0);
        // -1 means no message: a status of 0 or any code not listed shows nothing, for example -7.
        int resId = -1;
        if (status == 0) {
            fragment.onLoginSuccess(jsonObject);
        } else if (status == -11) {
            // Example: status -12 maps to login_email_notexist, and -3 to login_password_invalid.
            resId = R.string.email_format_empty;
        } else if (status == -12) {
            resId = R.string.login_email_notexist;
        } else if (status == -3) {
            resId = R.string.login_password_invalid;
        }
        // Messages reach the user only when the host implements PaymentCallback.
        if (resId != -1) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof PaymentCallback) {
                ((PaymentCallback) activity).onCount(resId);
            }
        }
    }
}
