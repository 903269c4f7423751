/*
 * Handles the reply to a register request from LoginOrRegisterFragment: it hides loading, then
 * either completes sign-in through the fragment's onLoginSuccess or turns the error status into a
 * message shown through the host's onCount.
 */
package com.bellavio.app.fragment;

import android.support.v4.app.FragmentActivity;

import com.bellavio.app.R;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.net.DefaultJsonResponseHandler;

import org.json.JSONObject;

class RegisterRequestCallback extends DefaultJsonResponseHandler {

    final LoginOrRegisterFragment fragment;

    /**
     * _________ constructor(s) __________ 
     */
    RegisterRequestCallback(LoginOrRegisterFragment fragment) {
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

    /**
     * Network failures show netConnectError, again only through a PaymentCallback host.
     */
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
        // Defaults to 0, so a reply without "status" is handled as success.
        int status = jsonObject.optInt("status", 0);
        // -1 means no message; status 0 and codes outside -1 to -6 show nothing.
        int resId = -1;
        if (status == 0) {
            fragment.onLoginSuccess(jsonObject);
        } else if (status == -1) {
            // Codes map one to one: -1 empty email, -2 empty name, -3 invalid password, -4 bad
            // email format, -5 email exists, -6 save error.
            resId = R.string.register_error_emailNull;
        } else if (status == -2) {
            resId = R.string.register_error_nameNull;
        } else if (status == -3) {
            resId = R.string.register_error_pwdInvalid;
        } else if (status == -4) {
            resId = R.string.email_format_invalid;
        } else if (status == -5) {
            resId = R.string.register_error_emailExist;
        } else if (status == -6) {
            resId = R.string.register_error_save;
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
