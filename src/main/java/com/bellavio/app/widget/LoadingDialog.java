/*
 * Progress dialog drawn from its own layout, showing an animated image and an optional message.
 * The constructor stores the message and one cancel flag; onCreate inflates the layout, binds the
 * views through the generated binder, shows the message and starts the image's frame animation.
 * dismiss stops that animation before closing, and the animation field is assigned only in
 * onCreate.
 */
package com.bellavio.app.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * 数据加载的进度条，包括两个组件：一个动画，一个文字提示
 */
public class LoadingDialog extends ProgressDialog {
    private String message;
    private AnimationDrawable animation;
    @Bind(R.id.dialog_progress_image) public ImageView mImageView;
    @Bind(R.id.dialog_progress_text) public TextView mTextView;

    public static LoadingDialog create(Context context, boolean cancelable, String message) {
        return new LoadingDialog(context, cancelable, message);
    }

    public LoadingDialog(Context context, boolean cancelable, String message) {
        super(context, R.style.MyDialog);
        this.setCancelable(cancelable);
        // The same flag controls both back-button cancelling and cancelling by a touch outside the
        // dialog.
        this.setCanceledOnTouchOutside(cancelable);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_popupwindow_progress);
        // Binding has to follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);
        // A null or empty message leaves the layout's own text untouched.
        if (this.message != null && !TextUtils.isEmpty(message)) {
            mTextView.setText(message);
        }
        // The image's background must be an AnimationDrawable, or this cast throws.
        animation = (AnimationDrawable) mImageView.getBackground();
        animation.start();
    }

    @Override
    public void dismiss() {
        animation.stop();
        super.dismiss();
    }
}
