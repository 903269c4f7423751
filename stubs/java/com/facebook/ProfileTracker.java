// Stand-in for the Facebook Android SDK's com.facebook.ProfileTracker (sign-in service, not served):
// only the members the app calls. Like the real one it starts tracking when created; as no
// Facebook login runs, no profile change is ever reported.
package com.facebook;

public abstract class ProfileTracker {
    private boolean tracking;

    public ProfileTracker() {
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }
}
