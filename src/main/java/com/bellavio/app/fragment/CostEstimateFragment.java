/*
 * Collects a destination country, a weight and a total price, then hands them to IntentLauncher to
 * open an estimate result when the start button is pressed. The country comes back through
 * onActivityResult from the picker started with request code 0. That sets countryName and
 * countrySelected and refreshes the country label, and countrySelected blocks the estimate until
 * then. If an input is missing, a hosting activity that implements PaymentCallback is asked to
 * show a hint instead. The footer text is partly recoloured in initView and, like the weight-table
 * button, opens a web tool.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.util.IntentLauncher;

import java.math.BigDecimal;

public class CostEstimateFragment extends BaseFragment {
    @Bind(R.id.estimate_price) protected EditText mEditTextTotalPrice;
    @Bind(R.id.estimate_weight) protected EditText mEditTextWeight;
    @Bind(R.id.layout_choose_country) protected RelativeLayout mLayoutChooseCountry;
    @Bind(R.id.btn_estimatetable) protected TextView mBtnEstimateTable;
    @Bind(R.id.btn_estimate_start) protected Button mBtnStartEstimate;
    @Bind(R.id.cost_bottom) protected TextView mTextViewFeeTable;
    @Bind(R.id.estimate_country) protected TextView mTextViewCountryName;
    /**
     * Stays false until a country arrives through onActivityResult. Both onEstimateClicked and
     * refreshCountryName check it.
     */
    protected boolean countrySelected = false;
    protected String countryName;

    public static CostEstimateFragment newInstance() {
        CostEstimateFragment f = new CostEstimateFragment();

        return f;
    }

    protected void refreshCountryName() {
        if (countrySelected)
            mTextViewCountryName.setText(countryName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cost_estimate;
    }

    @Override
    public void initView(View view) {
        // Colour the footer text from the first '\u5e03' up to and including the last '\u8868'
        final SpannableStringBuilder sp = new SpannableStringBuilder(mTextViewFeeTable.getText().toString());
        // Both lookups read the same text. Because setSpan's end index is exclusive, end + 1 makes
        // the last matched character part of the coloured span.
        int start = mTextViewFeeTable.getText().toString().indexOf((char) 24067);
        int end = mTextViewFeeTable.getText().toString().lastIndexOf((char) 34920);

        sp.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x6e, 0x6e)), start, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTextViewFeeTable.setText(sp);

        super.initView(view);

    }


    @OnClick(R.id.cost_bottom)
    protected void onCheckFeeTableClicked(View view) {
        IntentLauncher.startPostageToolWeb(getActivity());
    }

    @OnClick(R.id.btn_estimatetable)
    protected void onEstimateWeightTableClicked(View view) {
        IntentLauncher.startWeightToolWeb(getActivity());
    }

    @OnClick(R.id.btn_estimate_start)
    protected void onEstimateClicked(View view) {
        // canEstimate starts from the country flag, and each empty field can only turn it false,
        // so all three inputs are required. For example, weight "2" with price "" gives false.
        boolean canEstimate = countrySelected;
        String weightStr = mEditTextWeight.getText().toString();
        String priceStr = mEditTextTotalPrice.getText().toString();

        canEstimate = TextUtils.isEmpty(weightStr) ? false : canEstimate;
        canEstimate = TextUtils.isEmpty(priceStr) ? false : canEstimate;

        // Nothing is launched on this branch. If the activity does not implement PaymentCallback,
        // the click has no visible effect.
        if (!canEstimate) {
            FragmentActivity activity = getActivity();

            if (activity instanceof PaymentCallback) {
                PaymentCallback callback = (PaymentCallback) activity;
                callback.onCount(R.string.estimate_hint_incomplete);
            }
        } else {
            String counryName = countryName;
            int weight;
            BigDecimal price;
            try {
                // Weight must be a whole number: "2" parses to 2, but "2.5" throws and the method
                // returns without launching anything or showing a hint. Price goes through Double
                // first, so "12.50" becomes BigDecimal 12.5.
                weight = Integer.valueOf(weightStr);
                price = BigDecimal.valueOf(Double.valueOf(priceStr));
            } catch (NumberFormatException e) {
                return;
            }

            IntentLauncher.startEstimateResult(getActivity(), counryName, weight, price);
        }

    }

    @OnClick(R.id.layout_choose_country)
    protected void onChooseCountryClicked(View view) {
        // Request code 0 is the value onActivityResult checks before accepting the chosen country.
        IntentLauncher.startCountryListForResult(this, 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // Only RESULT_OK with request code 0 changes the selection, so a cancelled picker
                // leaves the previous country in place.
                String countryName = data.getStringExtra("BUNDLE_KEY_NAME");
                countrySelected = true;

                this.countryName = countryName;
                refreshCountryName();
            }
        }
    }

}
