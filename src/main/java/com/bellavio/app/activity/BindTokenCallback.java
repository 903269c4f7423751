/*
 * Handles the server reply to a request that binds a push token to an account. A status of 0 or 1
 * records the nickname in app preferences; any other status, or a transport failure, is only
 * logged.
 */
package com.bellavio.app.activity;

import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;

import org.json.JSONObject;

class BindTokenCallback extends DefaultJsonResponseHandler {
    final MainActivity activity;
    final String nickname;

    BindTokenCallback(MainActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    protected void handleFailure(int statusCode, String responseString, String response) {
        AppLog.log("bind token failed");
    }

    @Override
    protected void handleSuccess(int statusCode, String responseString, JSONObject response, String rawJsonResponse) {
        int status = response.optInt("status");
        // Both 0 and 1 count as success. A reply with no "status" key reads as 0 through optInt,
        // so it also takes this branch.
        if (status == 0 || status == 1) {
            AppLog.log("bind token to account successsfully");
            // Written only on success, so this preference holds the nickname from the last bind
            // that succeeded.
            AppPrefs.putString("KEY_APP_LAST_REGED_PUSH_NICK", nickname);
            return;
        }
        AppLog.log("bind token failed");
    }
}
