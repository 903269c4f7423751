// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushConfig (push service, not served):
// only the member the app calls. The token is the one XGPushManager.registerPush made on this
// device; null before any registration.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    static final String PREFS = "xg_push";

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", null);
    }
}
