/*
 * Bottom dialog that lets the user enter or edit a coupon code and passes it back to the fragment
 * that opened it. newInstance stores the starting code in the arguments, and onCreate reads it
 * back. onViewCreated binds the views and prefills the field. Confirming delivers the text to the
 * target fragment's onActivityResult, and both closing and confirming dismiss the dialog.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavio.app.R;

public class ConsumeCouponDialogFragment extends DialogFragment {
    @Bind(R.id.coupon_edit)
    protected EditText mEditCoupon;
    
    protected String couponCode;
    
    public static ConsumeCouponDialogFragment newInstance(String couponCode) {
        ConsumeCouponDialogFragment fragment = new ConsumeCouponDialogFragment();

        Bundle args = new Bundle();
        args.putString("KEY_COUPON_CODE", couponCode);
        fragment.setArguments(args);

        return fragment;
    }
    
    /**
     * Needs mEditCoupon to be bound first. An empty or null code leaves the field as the layout
     * defines it.
     */
    protected void setupCouponField(){
        if(!TextUtils.isEmpty(couponCode)){
            mEditCoupon.setText(couponCode);
            
        }
        
        // The custom selection callback is installed only on API level 11 and above, where
        // setCustomSelectionActionModeCallback exists.
        if (Build.VERSION.SDK_INT >= 11) {
            mEditCoupon.setCustomSelectionActionModeCallback(new CouponSelectionCallback(this));
        }
    }

    @OnClick(R.id.deduction_close)
    protected void onCloseClicked(View view) {
        dismiss();
    }

    @OnClick(R.id.deduction_confirm)
    protected void onConfirmClicked(View view) {
        // With no target fragment, the text is dropped and the dialog just closes. Otherwise the
        // field's content, even an empty string, goes out under the same key the arguments use.
        if (getTargetFragment() != null) {
            String coupon = mEditCoupon.getText().toString();
            Intent i = new Intent();
            i.putExtra("KEY_COUPON_CODE", coupon);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        }
        
        dismiss();
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);
        
        Bundle arguments = getArguments();
        if (arguments != null) {
            couponCode = arguments.getString("KEY_COUPON_CODE");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the layout is added to the dialog's
        // window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View convertView = inflater.inflate(R.layout.fragment_consume_coupon_dialog, container);

        return convertView;
    }

    @Override
    public void onStart() {
        // Runs on every start: the window takes the full screen width, sits at the bottom, slides
        // in with the BottomDialogSlideAnim style and closes on a touch outside it.
        super.onStart();
        
        Window dialogWindow = null;
        android.view.WindowManager.LayoutParams lp = null;
        getDialog().setCanceledOnTouchOutside(true);
        dialogWindow = getDialog().getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels; // 屏幕宽度
        int height = dm.heightPixels; // 屏幕高度
        lp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every setting except the width as the dialog
        // already had it.
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = width; // 宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialogSlideAnim);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setupCouponField, which reads mEditCoupon.
        ButterKnife.bind(this, view);
        
        setupCouponField();
    }
    
}
