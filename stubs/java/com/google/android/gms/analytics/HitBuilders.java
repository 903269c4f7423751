// Stand-in for Google Analytics' com.google.android.gms.analytics.HitBuilders (analytics service, not
// served): only the screen-view builder the app calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return new HashMap<String, String>();
        }
    }
}
