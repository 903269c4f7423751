package com.bellavio.app.host;

import android.widget.EdgeEffect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric turns edge effects off; a phone shows the glow when a list or pager is pulled past
 * its end, and the welcome pages leave on that glow. This gives the glow back.
 */
@Implements(EdgeEffect.class)
public class EdgeGlowShadow {

    @Implementation
    protected int getCurrentEdgeEffectBehavior() {
        return 0;
    }
}
