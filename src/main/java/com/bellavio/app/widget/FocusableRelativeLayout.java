/*
 * A RelativeLayout that listens to its own touches: each touch makes it focusable, gives it focus,
 * and hides the soft keyboard of the Activity that hosts it. The touch is never consumed.
 */
package com.bellavio.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

public class FocusableRelativeLayout extends RelativeLayout implements View.OnTouchListener {

    public FocusableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }

    /**
     * Does nothing when there is no Activity or no focused view. HIDE_NOT_ALWAYS leaves a keyboard
     * that was shown with SHOW_FORCED on screen.
     */
    protected void hideKeyboard(Activity activity) {
        if(activity != null && activity.getCurrentFocus() != null) {
            IBinder token = activity.getCurrentFocus().getWindowToken();
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Requesting focus here moves focus off any text field before the keyboard is hidden.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();

        // hide the keyboard
        Context context = getContext();
        if (context != null) {
            if (context instanceof Activity) {
                hideKeyboard((Activity) context);
            } else if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    hideKeyboard((Activity) baseContext);
                }
            }
        }
        // Returning false lets the event go on to the layout's normal touch handling.
        return false;
    }
}
