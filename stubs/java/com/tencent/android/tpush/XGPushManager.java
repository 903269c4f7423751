// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushManager (push service, not served):
// only the members the app calls. It registers nothing, so the callback is never called, and no
// notification click is ever reported.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
    }

    public static Object onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
