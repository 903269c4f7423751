/*
 * Handles the network reply to a request made by LoginFragment. Failure and success both first
 * hide the host's loading indicator. On failure it logs the details and shows a network-error
 * toast. On success it reads the numeric status and either shows an email error toast or opens the
 * login-or-register screen with the typed email, picking Login or Register mode from that status.
 */
package com.bellavio.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.bellavio.app.R;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;
import com.bellavio.app.widget.CommonToast;

import org.json.JSONObject;

class LoginFragmentRequestCallback extends DefaultJsonResponseHandler {

    final LoginFragment fragment;

    /**
     * _________ constructor(s) __________ 
     */
    LoginFragmentRequestCallback(LoginFragment baseLoginFragment) {
        super();
        this.fragment = baseLoginFragment;
    }

    /**
     * Hides loading only when the host activity implements PaymentCallback; any other host is left
     * as is.
     */
    protected void hideProgress() {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity instanceof PaymentCallback) {
            ((PaymentCallback) activity).hideLoading();
        }
    }

    /**
     * Logs code, body and request tag before telling the user, so a failed request leaves a trace
     * even if no toast appears.
     */
    @Override
    protected void handleFailure(int statusCode, String responseString, String requestTag) {
        AppLog.log("request failed, code: " + statusCode + " msg: " + responseString + " reqTag: " + requestTag);
        hideProgress();
        Toast toast = CommonToast.makeToastFromResource(this.fragment.getActivity(), R.string.netConnectError, CommonToast.ToastType.ToastCommonNotice, CommonToast.ToastPosition.ToastPositionBottom, 2000);
        // Keeps the toast's own gravity and only sets a vertical offset of 130 pixels above that
        // edge.
        toast.setGravity(toast.getGravity(), 0, 130);
        toast.show();
    }

    /**
     * Status mapping: -11 shows email_format_empty, -12 shows email_format_invalid, -3 opens Login
     * mode, and every other value, including 0, opens Register mode.
     */
    @Override
    protected void handleSuccess(int statusCode, String responseString, JSONObject jsonObject, String requestTag) {
        AppLog.log("request succ code: " + statusCode + " msg: " + responseString + " data: " + jsonObject);

        hideProgress();
        // Read once before branching, so both launch paths pass the same email text.
        String email = fragment.mEditTextAccount.getText().toString();
        // optInt gives 0 when "status" is missing or not a number, which falls through to the
        // Register branch.
        int status = jsonObject.optInt("status");
        if (status == -11) {
            Toast toast = CommonToast.makeToastFromResource(this.fragment.getActivity(), R.string.email_format_empty, CommonToast.ToastType.ToastCommonNotice, CommonToast.ToastPosition.ToastPositionBottom, 2000);
            toast.setGravity(toast.getGravity(), 0, 130);
            toast.show();
        } else if (status == -12) {
            Toast toast = CommonToast.makeToastFromResource(this.fragment.getActivity(), R.string.email_format_invalid, CommonToast.ToastType.ToastCommonNotice, CommonToast.ToastPosition.ToastPositionBottom, 2000);
            toast.setGravity(toast.getGravity(), 0, 130);
            toast.show();
        } else if (status == -3) {
            // The result returns to the fragment under LoginFragment.loginRequestCode.
            IntentLauncher.startLoginOrRegisterForResult(fragment, email, LoginOrRegisterFragment.LoginMode.Login, LoginFragment.loginRequestCode);
        } else {
            IntentLauncher.startLoginOrRegisterForResult(fragment, email, LoginOrRegisterFragment.LoginMode.Register, LoginFragment.loginRequestCode);
        }
    }
}
