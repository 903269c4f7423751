// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushConfig (push service, not served):
// only the member the app calls. Nothing is registered, so there is no token.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static String getToken(Context context) {
        return null;
    }
}
