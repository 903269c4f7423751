/*
 * Bottom dialog where the user picks how many credits to spend against a delivery fee, then sends
 * the count back to the fragment that opened it. newInstance packs the delivery name, fee, credit
 * balance, spending limit and current choice into the arguments, and onCreate reads them back.
 * onViewCreated binds the views and calls updateViews to fill them and attach a CreditInputWatcher
 * that is given the limit. updateRemainingCredit recomputes the remaining balance and the money
 * value from whatever the field holds. Confirming delivers the count to the target fragment, and
 * both closing and confirming dismiss the dialog.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavio.app.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ConsumeCreditDialogFragment extends DialogFragment {
    @Bind(R.id.notice_error)
    protected TextView mTextViewErrorNotice;
    @Bind(R.id.creditcount_edit)
    protected EditText mEditCredit;
    @Bind(R.id.way_nameprice)
    protected TextView mTextViewCreditNeed;
    @Bind(R.id.deduction_price)
    protected TextView mTextViewCreditConsumed;
    @Bind(R.id.credit_banlance)
    protected TextView mTextViewCreditAvail;
    @Bind(R.id.deduction_banlance)
    protected TextView mTextViewCreditRemain;
    
    // 积分总数
    protected int totalCredit;
    // 最多可抵用的积分
    protected int upperLimit;
    
    protected String deliveryName;
    protected BigDecimal serviceFee;
    
    /**
     * Credits currently chosen. A value of -1 makes updateViews pick a default; missing arguments
     * give 0.
     */
    protected int usedCredit;
    
    /**
     * The fee goes in as a Serializable BigDecimal and is cast back in onCreate.
     */
    public static ConsumeCreditDialogFragment newInstance(String deliveryName, BigDecimal serviceFee, int totalCredit, int upperLimit, int usedCredit) {
        ConsumeCreditDialogFragment fragment = new ConsumeCreditDialogFragment();

        Bundle args = new Bundle();
        args.putString("KEY_DELIVERY_NAME", deliveryName);
        args.putSerializable("KEY_DELIVERY_SERVICEFEE", serviceFee);
        args.putInt("KEY_TOTAL_CREDIT", totalCredit);
        args.putInt("KEY_UPPPERLIMIT_CREDIT", upperLimit);
        args.putInt("KEY_CURRENT_USED_CREDIT", usedCredit);
        fragment.setArguments(args);

        return fragment;
    }
    
    /**
     * Fills every bound view from the fields and attaches the input watcher, so it can only run
     * after binding.
     */
    protected void updateViews(){
        // The nested branches reduce to the smaller of balance and limit. Balance 500 with limit
        // 300 gives 300, balance 200 with limit 300 gives 200, and equal values give that value.
        boolean enoughLimit = totalCredit >= upperLimit;
        if(usedCredit == -1){
            if(enoughLimit){
                if(upperLimit >= totalCredit){
                    usedCredit = totalCredit;
                }else{
                    usedCredit = upperLimit;
                }
            }else{
                usedCredit = totalCredit;
            }
        }
        
        mEditCredit.setText(String.valueOf(usedCredit));
        // Zero shows as an empty field instead of "0".
        if(usedCredit == 0){
            mEditCredit.setText("");
        }
        
        // Puts the cursor at the end of the prefilled text.
        Editable etext = mEditCredit.getText();
        Selection.setSelection(etext, etext.length());
        
        mTextViewErrorNotice.setVisibility(View.INVISIBLE);
        
        String temp;
        
        // The fee is shown with two decimals, so 8 becomes "8.00".
        String serviceFeeStr = new DecimalFormat("0.00").format(serviceFee);
        temp = deliveryName + " " + getResources().getString(R.string.neworder_settle_wayservice) + " " + getResources().getString(R.string.rmb_amount, serviceFeeStr);
        mTextViewCreditNeed.setText(temp);
        
        // Every 100 credits are worth one currency unit, and a trailing zero is trimmed to one
        // decimal. For example, 150 gives "1.50" and then "1.5", 100 gives "1.0" and 0 gives
        // "0.0", while 123 stays "1.23".
        double creditPayment = usedCredit / 100.0d;
        String usedCreditStr = new DecimalFormat("0.00").format(creditPayment);
        if(usedCreditStr.charAt(usedCreditStr.length()-1) == '0'){
            usedCreditStr = new DecimalFormat("0.0").format(creditPayment);
        }
        mTextViewCreditConsumed.setText(getResources().getString(R.string.rmb_amount, usedCreditStr));
        
        mTextViewCreditAvail.setText(getString(R.string.credit_totalbanlance, totalCredit));
        // The remaining balance is the total minus the chosen credits.
        mTextViewCreditRemain.setText(getString(R.string.credit_debanlance, totalCredit - usedCredit));
        
        // The watcher is added after the setText calls above, so the prefill does not trigger it.
        mEditCredit.addTextChangedListener(new CreditInputWatcher(this, upperLimit));
    }
    
    /**
     * Recomputes the remaining balance and the money value from the field's current text, counting
     * an empty field as 0. The text is parsed as an int and is not checked against the limit here.
     * For example, with a balance of 500 and "250" typed, 250 remains and the value shows "2.5".
     */
    protected void updateRemainingCredit(){
        int tempUsedCredit;
        if(!TextUtils.isEmpty(mEditCredit.getText().toString())){
            tempUsedCredit = Integer.parseInt(mEditCredit.getText().toString());
        }else{
            tempUsedCredit = 0;
        }
        
        int remainCredit = totalCredit - tempUsedCredit;
        mTextViewCreditRemain.setText(getString(R.string.credit_debanlance, remainCredit));
        
        double creditPayment = tempUsedCredit / 100.0d;
        String creditPaymentStr = new DecimalFormat("0.00").format(creditPayment);
        if(creditPaymentStr.charAt(creditPaymentStr.length()-1) == '0'){
            creditPaymentStr = new DecimalFormat("0.0").format(creditPayment);
        }
        mTextViewCreditConsumed.setText(getString(R.string.rmb_amount, creditPaymentStr));
    }

    @OnClick(R.id.deduction_close)
    protected void onCloseClicked(View view) {
        dismiss();
    }

    @OnClick(R.id.deduction_confirm)
    protected void onConsumeCreditClicked(View view) {
        // Without a target fragment, nothing is sent. An empty field sends 0, under the same key
        // the arguments use for the starting choice.
        if (getTargetFragment() != null) {
            String creditCount = mEditCredit.getText().toString();
            // This local shadows the field, so the usedCredit field is left unchanged.
            int usedCredit = 0;
            if (!TextUtils.isEmpty(creditCount)) {
                usedCredit = Integer.parseInt(creditCount);
            }
            
            Intent i = new Intent();
            i.putExtra("KEY_CURRENT_USED_CREDIT", usedCredit);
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
            // The defaults apply only to missing keys. With no arguments at all, the int fields
            // stay 0 and deliveryName and serviceFee stay null.
            totalCredit = arguments.getInt("KEY_TOTAL_CREDIT", 0);
            upperLimit = arguments.getInt("KEY_UPPPERLIMIT_CREDIT", 0);
            usedCredit = arguments.getInt("KEY_CURRENT_USED_CREDIT", 0);
            deliveryName = arguments.getString("KEY_DELIVERY_NAME", "");
            serviceFee = (BigDecimal) arguments.getSerializable("KEY_DELIVERY_SERVICEFEE");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the layout is attached to the window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View convertView = inflater.inflate(R.layout.dialogfragment_consume_credit, container);

        return convertView;
    }

    @Override
    public void onStart() {
        // On every start, the window is stretched to the screen width, pinned to the bottom with a
        // slide animation, and set to close on a touch outside it.
        super.onStart();
        
        Window dialogWindow = null;
        android.view.WindowManager.LayoutParams lp = null;
        getDialog().setCanceledOnTouchOutside(true);
        dialogWindow = getDialog().getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels; // 屏幕宽度
        int height = dm.heightPixels; // 屏幕高度
        lp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every setting except the width.
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = width; // 宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialogSlideAnim);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before updateViews, which reads every bound view.
        ButterKnife.bind(this, view);
        
        updateViews();
    }
    
}
