/*
 * Shows a credit-rule introduction as an untitled dialog that spans the screen width and sits at
 * the bottom of the screen, with its own window animation style. onCreate applies the dialog
 * style, and onCreateView removes the title before inflating the layout. onViewCreated binds the
 * close button so that it calls dismiss. onStart resizes and positions the window once the dialog
 * exists. A tap outside the dialog also cancels it.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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

public class CreditRuleIntroDialogFragment extends DialogFragment {

    public static CreditRuleIntroDialogFragment newInstance() {
        CreditRuleIntroDialogFragment fragment = new CreditRuleIntroDialogFragment();
        Bundle args = new Bundle();


        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.img_userule_close)
    protected void onBtnCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must be called before the window's content is set, which is why it comes
        // before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_credit_rule_intro_dialog, container);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        getDialog().setCanceledOnTouchOutside(true);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Full-width dialog anchored to the bottom of the screen
        WindowManager.LayoutParams windowswrapper = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every other window setting as it is, so only
        // the width is overridden.
        windowswrapper.copyFrom(getDialog().getWindow().getAttributes());
        windowswrapper.width = screenWidth;
        getDialog().getWindow().setAttributes(windowswrapper);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogSlideAnim);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
    }

}
