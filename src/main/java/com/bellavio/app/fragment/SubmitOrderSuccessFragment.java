/*
 * Shows the confirmation after an order is submitted. newInstance packs the item count and amount
 * into the arguments, onCreate reads them back into fields, and initView formats them into the
 * info text and paints two parts of it red. The back key and the button both call finishOthers
 * with MainActivity. The button also calls selectMyBellavioTab on the MainActivity it finds and
 * then opens the orders screen through IntentLauncher.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.ActivityStack;
import com.bellavio.app.R;
import com.bellavio.app.activity.MainActivity;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.util.IntentLauncher;

import java.math.BigDecimal;

public class SubmitOrderSuccessFragment extends BaseFragment
{
    @Bind(R.id.pay_success_info)
    protected TextView mTextViewOrderInfo;

    protected int items;
    protected BigDecimal amount;

    /**
     * The arguments are the only way items and amount get set; a fragment built with the bare
     * constructor keeps amount null, and initView would then throw on amount.toString().
     */
    public static SubmitOrderSuccessFragment newInstance(final int items, final BigDecimal amount)
    {
        SubmitOrderSuccessFragment orderSuccessFragment = new SubmitOrderSuccessFragment();
        final Bundle extras = new Bundle();
        extras.putSerializable("BUNDLEKEY_ORDER_AMOUNT", amount);
        extras.putInt("BUNDLEKEY_ORDER_ITEMS", items);
        orderSuccessFragment.setArguments(extras);
        return orderSuccessFragment;
    }

    /**
     * Returns true to mark the back key as consumed; every other key returns false so the caller
     * can keep handling it.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            ActivityStack.getInstance().finishOthers(MainActivity.class);
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_submit_order_success;
    }

    @Override
    public void initView(View contentView)
    {
        super.initView(contentView);
        // BigDecimal.toString keeps the value's scale, so an amount created as 12.50 prints as
        // 12.50 while one created as 12.5 prints as 12.5.
        mTextViewOrderInfo.setText(getResources().getString(R.string.pay_success_product_info_text, items, amount.toString()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTextViewOrderInfo.getText().toString());
        // setSpan needs 0 <= start <= end, so the formatted text must contain '了' before the last
        // '件' and '￥' before the last '）'; the end index is exclusive, so the closing '件' and '）'
        // are not coloured.
        int index = mTextViewOrderInfo.getText().toString().indexOf('了');
        int lastIndex = mTextViewOrderInfo.getText().toString().lastIndexOf('件');
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(0xFF, 0x0, 0x0)), index + 1, lastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        index = mTextViewOrderInfo.getText().toString().indexOf('￥');
        lastIndex = mTextViewOrderInfo.getText().toString().lastIndexOf('）');
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(0xFF, 0x0, 0x0)), index, lastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTextViewOrderInfo.setText(spannableStringBuilder);
    }

    @OnClick(R.id.pay_success_product_btn)
    protected void onBtnGotoDeliveryClicked(View view)
    {
        ActivityStack.getInstance().finishOthers(MainActivity.class);
        Activity activity = ActivityStack.getInstance().findActivity(MainActivity.class);
        if(activity != null)
        {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.selectMyBellavioTab();
        }
        IntentLauncher.startMyOrders(getActivity() , 0, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle savedBundle = getArguments();
        if(savedBundle != null)
        {
            items = savedBundle.getInt("BUNDLEKEY_ORDER_ITEMS");
            amount = (BigDecimal) savedBundle.getSerializable("BUNDLEKEY_ORDER_AMOUNT");
        }
    }
}
