/*
 * Watches the welcome pager's scroll state and leaves the welcome screen whenever the state
 * changes while the edge effect has not finished. Where it goes depends on the activity's
 * finishDestination. About only finishes the screen; Main, and any other value, start the main
 * screen with clear-top and then finish.
 */
package com.bellavio.app.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;

import com.bellavio.app.util.IntentLauncher;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final WelcomeActivity activity;
    final EdgeEffectCompat edgeEffect;

    WelcomePageChangeListener(WelcomeActivity activity, EdgeEffectCompat edgeEffect) {
        this.activity = activity;
        this.edgeEffect = edgeEffect;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // With a null edge effect this listener never leaves the welcome screen.
        if (edgeEffect != null && !edgeEffect.isFinished()) {
            if (activity.finishDestination == WelcomeActivity.Destination.DestinationMain) {
                IntentLauncher.startMainClearTop(activity);
                activity.finish();
            } else if (activity.finishDestination == WelcomeActivity.Destination.DestinationAbout) {
                activity.finish();
            } else {
                IntentLauncher.startMainClearTop(activity);
                activity.finish();
            }
        }
    }
}
