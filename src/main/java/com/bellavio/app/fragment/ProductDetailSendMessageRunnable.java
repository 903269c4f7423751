/*
 * Opens an authorized web page for the product's URL, titled with the send-message string. It
 * passes the platform "android", the app version and the user id.
 */
package com.bellavio.app.fragment;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.util.AppUtils;
import com.bellavio.app.util.IntentLauncher;

class ProductDetailSendMessageRunnable implements Runnable {
    final ProductDetailFragment fragment;
    final BaseActivity activity;

    ProductDetailSendMessageRunnable(ProductDetailFragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        final String title = activity.getString(R.string.guide_home_sendmsg);
        final String versionName = AppUtils.getVersionName();
        final UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
        // Without a login the user id becomes the empty string, so getAccount is never called on
        // null.
        final String userId = userAccount != null ? userAccount.getAccount() : "";
        IntentLauncher.startAuthorizedWebBrowser(activity, title, fragment.productUrl, "android", versionName, userId);
        // Re-enables the message button once the browser launch call has returned.
        fragment.mBtnMessage.setEnabled(true);
    }
}
