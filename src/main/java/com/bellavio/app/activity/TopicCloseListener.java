/*
 * Click listener that finishes the topic activity it was built with, closing that screen when
 * tapped.
 */
package com.bellavio.app.activity;

import android.view.View;

class TopicCloseListener implements View.OnClickListener {
    final TopicActivity activity;

    TopicCloseListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
