/*
 * A dialog that slides up from the bottom of the screen and lets the user pick the camera or the
 * album for a user icon. ButterKnife binds the three button handlers once the view exists. The
 * camera and album handlers report the choice by calling the target fragment's onActivityResult
 * directly, with the target request code, RESULT_OK and an extra naming the method. The dialog
 * then dismisses itself. Cancel only dismisses it.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavio.app.R;

public class SelectUserIconDialogFragment extends DialogFragment {

    public static SelectUserIconDialogFragment newInstance() {
        SelectUserIconDialogFragment f = new SelectUserIconDialogFragment();
        // Attaches an empty arguments bundle.
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must wait until the view is created, because the handlers are attached to its
        // buttons.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestFeature must be called before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_select_user_icon_dialog, container);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // tapping outside the dialog dismisses it
        getDialog().setCanceledOnTouchOutside(true);

        // Since we show bottom dialog, so setup the dialog width to fill parent
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;

        WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams();
        // Copying the current attributes first means that only the width is changed.
        dialogParams.copyFrom(getDialog().getWindow().getAttributes());
        dialogParams.width = w;
        getDialog().getWindow().setAttributes(dialogParams);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogSlideAnim);
    }

    @OnClick(R.id.dialog_button_cancle)
    protected void onBtnCancelClicked(View view) {
        dismiss();
    }

    @OnClick(R.id.dialog_button_camera)
    protected void onBtnCameraClicked(View view) {
        // If there is no target, the choice is dropped but the dialog is still dismissed.
        Fragment target = getTargetFragment();
        if (target != null) {
            Intent operation = new Intent();
            operation.putExtra("KEY_USERICON_SELECTED_METHOD", "camera");
            // The target request code lets the target tell this result apart from its other
            // requests.
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, operation);
        }
        dismiss();
    }

    @OnClick(R.id.dialog_button_album)
    protected void onBtnAlbumClicked(View view) {
        Fragment target = getTargetFragment();
        if (target != null) {
            Intent operation = new Intent();
            // Same contract as the camera button, with "album" as the method.
            operation.putExtra("KEY_USERICON_SELECTED_METHOD", "album");
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, operation);
        }
        dismiss();
    }
}
