// Stand-in for the Facebook Android SDK's com.facebook.login.LoginManager (sign-in service, not served):
// only the members the app calls. Logging out clears the current profile.
package com.facebook.login;

import com.facebook.Profile;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        Profile.setCurrentProfile(null);
    }
}
