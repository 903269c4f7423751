// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker (analytics service, not
// served): only the members the app calls. It sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
