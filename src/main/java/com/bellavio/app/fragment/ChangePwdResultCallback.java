/*
 * Maps the change-password response to a message for the user, calling activity.onFinish first on
 * both the success and failure paths. A status of 0 shows the success string and asks
 * ActivityStack to finishOthers with MainActivity. A status of -3 shows the old-password error.
 * Any other status, or a request failure, shows the generic failure string.
 */
package com.bellavio.app.fragment;

import com.bellavio.app.ActivityStack;
import com.bellavio.app.R;
import com.bellavio.app.activity.MainActivity;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.net.DefaultJsonResponseHandler;

import org.json.JSONObject;

class ChangePwdResultCallback extends DefaultJsonResponseHandler {
  final ChangePwdFragment target;
  final BaseActivity activity;

  ChangePwdResultCallback(ChangePwdFragment target, BaseActivity activity) {
    this.target = target;
    this.activity = activity;
  }

  @Override protected void handleSuccess(int statusCode, String responseString, JSONObject json,
      String rawResponse) {
    activity.onFinish();
    // optInt returns 0 when "status" is missing or not numeric, so such a response takes the
    // success branch.
    int status = json.optInt("status");
    if (status == 0) {
      activity.onCount(R.string.changepass_success);
      ActivityStack.getInstance().finishOthers(MainActivity.class);
    } else if (status == -3) {
      activity.onCount(R.string.changepass_oldpass_error);
    } else {
      activity.onCount(R.string.changepass_faild);
    }
  }

  @Override protected void handleFailure(int statusCode, String errorClass, String message) {
    activity.onFinish();
    activity.onCount(R.string.changepass_faild);
  }
}
