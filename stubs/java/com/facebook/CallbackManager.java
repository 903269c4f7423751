// Stand-in for the Facebook Android SDK's com.facebook.CallbackManager (sign-in service, not served):
// only the members the app calls. No Facebook login ever runs, so no result is ever handled here.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
