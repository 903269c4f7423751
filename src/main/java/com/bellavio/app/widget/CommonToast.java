/*
 * Builds toasts in two styles chosen by ToastType. ToastCommonNotice uses the platform text toast.
 * Any other type inflates layout_common_toast into a CommonToast whose icon and text fields are
 * bound by ButterKnife. ToastPosition picks bottom or centre gravity in both styles, and
 * makeToastFromResource only resolves a string resource before calling makeToast.
 */
package com.bellavio.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellavio.app.R;

public class CommonToast extends Toast {

    @Bind(R.id.notice_image)
    protected ImageView mNoticeIcon;

    @Bind(R.id.notice_text)
    protected TextView mNoticeText;

    private Context toastContext;

    private ToastType toastType;

    private ToastPosition position;

    public enum ToastType {
        ToastOperationResult,
        ToastCommonNotice
    }

    public enum ToastPosition {
        ToastPositionBottom,
        ToastPositionCenter
    }

    public CommonToast(Context context, ToastType type, ToastPosition pos) {
        super(context);
        toastType = type;
        position = pos;
        toastContext = context;
    }

    /**
     * @param duration : Toast.LENGTH_SHORT / LONG
     */
    public static Toast makeToastFromResource(Context context, int notice, ToastType type, ToastPosition position, int duration) {
        return makeToast(context, context.getString(notice), type, position, duration);
    }

    /**
     * Every branch assigns ret, so the result is never null. A null position sets no gravity and
     * leaves the toast at its default placement.
     */
    public static Toast makeToast(Context context, CharSequence notice, ToastType type, ToastPosition position, int duration) {
        Toast ret = null ;
        if (type == ToastType.ToastCommonNotice) {
            ret = Toast.makeText(context, notice, duration);
            if (position == ToastPosition.ToastPositionBottom) {
                // The platform toast at the bottom is raised 50 pixels, while the custom toast
                // below uses no offset.
                ret.setGravity(Gravity.BOTTOM, 0, 50);
            } else if (position == ToastPosition.ToastPositionCenter) {
                ret.setGravity(Gravity.CENTER, 0, 0);
            }
        } else {
            CommonToast commonToast = new CommonToast(context, type, position);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With no parent given, the layout's root layout attributes are not applied.
            View rootView = layoutInflater.inflate(R.layout.layout_common_toast, null);
            // Fills mNoticeIcon and mNoticeText from the inflated view. This must follow the
            // inflate step, because both fields stay null until it runs.
            ButterKnife.bind(commonToast, rootView);
            commonToast.setView(rootView);
            commonToast.setDuration(duration);
            if (position == ToastPosition.ToastPositionBottom) {
                commonToast.setGravity(Gravity.BOTTOM, 0, 0);
            } else if (position == ToastPosition.ToastPositionCenter) {
                commonToast.setGravity(Gravity.CENTER, 0, 0);
            }
            ret = commonToast;
        }
        return ret;
    }
}
