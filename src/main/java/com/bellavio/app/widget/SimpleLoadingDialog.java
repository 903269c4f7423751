/*
 * Undimmed progress dialog that shows only an animated image. The cancel flag is kept from
 * construction and applied in onCreate, after the layout is bound and the frame animation has
 * started. dismiss stops the animation before closing, which relies on onCreate having set it.
 */
package com.bellavio.app.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * 简单的数据加载进度条
 */
public class SimpleLoadingDialog extends ProgressDialog {
    protected AnimationDrawable animation;
    protected boolean cancelable;
    @Bind(R.id.dialog_progress_image) protected ImageView mImageView;


    public static SimpleLoadingDialog create(Context context, boolean cancelable) {
        return new SimpleLoadingDialog(context, cancelable);
    }

    public SimpleLoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.MyDialog_NonDimed);
        this.cancelable = cancelable;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_popupwindow_simpleprogress);
        ButterKnife.bind(this);

        // The image's background must be an AnimationDrawable for this cast to succeed.
        animation = (AnimationDrawable) mImageView.getBackground();
        animation.start();

        // One flag covers both back-button cancelling and cancelling by a touch outside the
        // dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

    }

    @Override
    public void dismiss() {
        animation.stop();
        super.dismiss();
    }
}
