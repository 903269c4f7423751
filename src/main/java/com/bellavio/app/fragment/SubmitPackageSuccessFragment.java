/*
 * Shows the confirmation after a package is submitted. The arguments carry an item count and a
 * price; onCreate copies them into fields, and initView formats them into a hint with two red
 * spans. The back key calls finishOthers with MainActivity. The ship button does the same, then
 * calls selectMyBellavioTab on the MainActivity it finds and starts the shipment screen.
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
import java.text.DecimalFormat;

/**
 * 类描述：包裹提交成功
 */
public class SubmitPackageSuccessFragment extends BaseFragment
{
    @Bind(R.id.pay_success_info)
    protected TextView mTextViewHint;

    protected int items;
    protected BigDecimal price;

    public static SubmitPackageSuccessFragment newInstance(final int items, final BigDecimal price)
    {
        SubmitPackageSuccessFragment packageSuccessFragment = new SubmitPackageSuccessFragment();
        final Bundle extras = new Bundle();
        extras.putInt("KEY_PACKAGE_ITEMS", items);
        extras.putSerializable("KEY_PACKAGE_PRICE", price);
        packageSuccessFragment.setArguments(extras);
        return packageSuccessFragment;
    }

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
        return R.layout.fragment_submit_package_success;
    }

    @Override
    public void initView(View contentView)
    {
        super.initView(contentView);
        // DecimalFormat("0.00") always prints two decimals and rounds half-even, so a price of 3
        // becomes 3.00 and 2.345 becomes 2.34. A null price makes format throw, so the fragment
        // has to be built through newInstance.
        mTextViewHint.setText(getResources().getString(R.string.pay_success_delivery_info_text, items,
                new DecimalFormat("0.00").format(price)));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mTextViewHint.getText().toString());
        // The count span runs from just after the first '单' to just before the last '个'. The price
        // span runs from '￥' to the end of the text. A missing '个' or '￥' gives -1, which setSpan
        // rejects, while a missing '单' starts the first span at 0.
        int index = mTextViewHint.getText().toString().indexOf('单');
        int lastIndex = mTextViewHint.getText().toString().lastIndexOf('个');
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(0xFF, 0x0, 0x0)), index + 1, lastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        index = mTextViewHint.getText().toString().indexOf('￥');
        lastIndex = mTextViewHint.getText().toString().length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(0xFF, 0x0, 0x0)), index, lastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTextViewHint.setText(spannableStringBuilder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle savedBundle = getArguments();
        if(savedBundle != null)
        {
            items = savedBundle.getInt("KEY_PACKAGE_ITEMS", 0);
            price = (BigDecimal) savedBundle.getSerializable("KEY_PACKAGE_PRICE");
        }
    }

    @OnClick(R.id.pay_success_ship_btn)
    protected void onGotoShipClicked(View view)
    {
        ActivityStack.getInstance().finishOthers(MainActivity.class);
        Activity activity = ActivityStack.getInstance().findActivity(MainActivity.class);
        // If no MainActivity is found, the tab switch is skipped but the shipment screen still
        // opens.
        if(activity != null)
        {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.selectMyBellavioTab();
        }
        IntentLauncher.startMyShippment(getActivity());
    }
}
