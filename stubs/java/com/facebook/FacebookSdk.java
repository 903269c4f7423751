// Stand-in for the Facebook Android SDK's com.facebook.FacebookSdk (sign-in service, not served):
// only the member the app calls. It initialises nothing and opens no connection.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
