// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushManager (push service, not served):
// only the members the app calls. Registration contacts no push server: it makes the device's token
// from its ANDROID_ID and the package name, keeps it for XGPushConfig.getToken and reports it to the
// callback as a success. No message arrives, so no notification click is ever reported.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = UUID.nameUUIDFromBytes((deviceId + "/" + context.getPackageName()).getBytes())
                .toString().replace("-", "");
        context.getSharedPreferences(XGPushConfig.PREFS, Context.MODE_PRIVATE).edit().putString("token", token).apply();
        callback.onSuccess(token, 0);
    }

    public static Object onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
