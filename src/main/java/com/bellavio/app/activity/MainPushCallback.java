/*
 * Callback for a push SDK registration made for MainActivity: both outcomes are logged, and only
 * success also writes a flag to app preferences.
 */
package com.bellavio.app.activity;

import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;
import com.tencent.android.tpush.XGIOperateCallback;

class MainPushCallback implements XGIOperateCallback {

	final MainActivity activity;


	MainPushCallback(MainActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onFail(Object data, int errCode, String msg) {
		AppLog.log("register push failed");
	}


	@Override
	public void onSuccess(Object data, int flag) {
		AppLog.log("register push ok");
		// Stores a persisted true flag so other code can tell registration succeeded; onFail never
		// writes it.
		AppPrefs.putBoolean("KEY_APP_PUSH_REGSTATUS", true);
	}

}
