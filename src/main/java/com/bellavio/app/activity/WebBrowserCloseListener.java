/*
 * Close-button handler for the web browser screen. It asks the fragment in the container whether
 * the page reported a result; if so, it sets RESULT_OK before finishing, otherwise it finishes
 * with no result set.
 */
package com.bellavio.app.activity;

import android.app.Activity;
import android.view.View;

import com.bellavio.app.R;
import com.bellavio.app.fragment.WebBrowserFragment;

class WebBrowserCloseListener implements View.OnClickListener {
    final WebBrowserActivity activity;

    WebBrowserCloseListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebBrowserFragment frg = (WebBrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Defaults to false, so when no fragment is found in the container the screen finishes
        // without a result.
        boolean finished = false;
        if (null != frg) {
            finished = frg.getWebPageResult();
        }
        if (finished) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
