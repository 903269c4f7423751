// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (analytics service, not
// served): only the members the app calls. It records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
