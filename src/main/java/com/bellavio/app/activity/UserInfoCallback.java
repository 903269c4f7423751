/*
 * Handles the user-info response by parsing it into an account. When parsing succeeds, it flags
 * the activity as syncing, stores the account on the application object and refreshes the
 * activity. Failures and replies that parse to null are ignored.
 */
package com.bellavio.app.activity;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.DefaultJsonResponseHandler;

import org.json.JSONObject;

class UserInfoCallback extends DefaultJsonResponseHandler {
    final MainActivity activity;

    UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void handleFailure(int statusCode, String responseString, String response) {
        //nothing to do
    }

    @Override
    protected void handleSuccess(int statusCode, String responseString, JSONObject response, String rawJsonResponse) {
        UserAccount userInfo = UserAccount.parse(response);
        if (null != userInfo) {
            // Set before setUserInfo and onRefresh, so the refresh already sees syncing as true.
            activity.syncing = true;
            BellavioApplication.getInstance().setUserInfo(userInfo);
            activity.onRefresh();
        }
    }
}
