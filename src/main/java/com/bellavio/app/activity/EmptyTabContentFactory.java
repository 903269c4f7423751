/*
 * Gives every TabHost tab a blank View built on the main activity, whatever its tag, so the tabs
 * carry no content of their own.
 */
package com.bellavio.app.activity;

import android.view.View;
import android.widget.TabHost;

class EmptyTabContentFactory implements TabHost.TabContentFactory {
    final MainActivity activity;

    EmptyTabContentFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(activity);
    }
}
