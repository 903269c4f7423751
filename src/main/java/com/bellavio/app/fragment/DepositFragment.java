/*
 * Collects a deposit amount, putting focus on the field shortly after the view is set up. A button
 * tap either asks for an amount or hides the keyboard and opens the deposit screen with request
 * code 0. onActivityResult reports success and closes the host activity on RESULT_OK for that
 * code, and shows a cancel message otherwise.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.util.AppUtils;
import com.bellavio.app.util.IntentLauncher;

public class DepositFragment extends BaseFragment {

    @Bind(R.id.charge_amount) protected EditText mEditText;

    public static DepositFragment newInstance() {
        DepositFragment fragment = new DepositFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts DepositFocusRunnable on the field to run 500 ms later rather than at once.
     */
    protected void showKeyboardDelayed() {
        mEditText.postDelayed(new DepositFocusRunnable(this), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deposit;
    }

    @Override
    public void initView(View view) {
        showKeyboardDelayed();
        super.initView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseActivity act = (BaseActivity) getActivity();
        // Any result other than RESULT_OK for the deposit request is reported as a cancellation;
        // other request codes are ignored.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                act.onCount(R.string.rmb_recharge_success_title);
                getActivity().finish();
            }
            else {
                act.onCount(R.string.rmb_recharge_cancle);
            }
        }
    }

    @OnClick(R.id.payment_btn_deposit)
    protected void onBtnDepositClicked(View v) {
        String amount = mEditText.getText().toString();
        // Only emptiness is checked; the amount is passed on as the typed string, without parsing.
        if (TextUtils.isEmpty(amount)) {
            ((BaseActivity) getActivity()).onCount(R.string.rmb_recharge_amount_empty);
            mEditText.requestFocus();
        }
        else {
            AppUtils.hideKeyboard(mEditText);
            IntentLauncher.startDepositForResult(this, amount, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
