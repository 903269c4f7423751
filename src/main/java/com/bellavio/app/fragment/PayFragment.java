/*
 * Shows the cost of a purchase against the user's account balance and submits the payment in one
 * of two modes. Normal mode, built by newNormalInstance, checks out cart ids; settle mode, built
 * by newSettleInstance, creates a package order from address, products, shipping, discount,
 * points, coupon and remark. onCreate reads the arguments into fields, and onResume calls
 * onRefreshData. For the user-info tag, clearData requests the account, and the returned balance
 * decides whether the pay-now or the deposit layout is shown. Three request tags let parseData,
 * onDataLoaded and onLoadDataFailed tell the replies apart, and the pay button stays disabled from
 * a submit until its reply or failure.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.CategoryNode;
import com.bellavio.app.model.OrderResult;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class PayFragment extends BaseRefreshableFragment {
    /**
     * Status values of the checkout reply, compared in both parseData and onDataLoaded.
     */
    public static final int PAY_RESULT_OK = 0;
    public static final int PAY_RESULT_INSUFFICIENT_BALANCE = -3;
    public static final int PAY_RESULT_INVALID_INPUT = -4;

    public static final String BUNDLE_KEY_PAY_AMOUNT = "BUNDLE_KEY_PAY_AMOUNT";
    public static final String BUNDLE_KEY_PAY_ITEMS = "BUNDLE_KEY_PAY_ITEMS";

    /**
     * Extra key for the package status that is returned to the calling activity when no other
     * branch handles it.
     */
    public static final String BUNDLEKEY_PAY_STATUSCODE = "BUNDLEKEY_PAY_STATUSCODE";
    public static final String BUNDLEKEY_PAY_WORKINGMODE = "BUNDLEKEY_PAY_WORKINGMODE";
    public static final String BUNDLEKEY_PAY_ADDRID = "BUNDLEKEY_PAY_ADDRID";
    public static final String BUNDLEKEY_PAY_PRODUCTIDS = "BUNDLEKEY_PAY_PRODUCTIDS";
    public static final String BUNDLEKEY_PAY_SHIPPING_METHOD = "BUNDLEKEY_PAY_SHIPPING_METHOD";
    public static final String BUNDLEKEY_PAY_DISCOUNTTYPE = "BUNDLEKEY_PAY_DISCOUNTTYPE";
    public static final String BUNDLEKEY_PAY_POINT = "BUNDLEKEY_PAY_POINT";
    public static final String BUNDLEKEY_PAY_COUPON = "BUNDLEKEY_PAY_COUPON";
    public static final String BUNDLEKEY_PAY_USER_REMARK = "BUNDLEKEY_PAY_USER_REMARK";
    public static final String BUNDLEKEY_PAY_CARTIDS = "BUNDLEKEY_PAY_CARTIDS";

    /**
     * Chooses which request the pay button sends; onCreate treats a missing mode as ModeNormal.
     */
    public static enum WorkingMode {
        ModeNormal,
        ModeSettle
    }

    /**
     * Rounded to two decimals in onCreate, then replaced by the server's cost after a checkout
     * reply.
     */
    protected BigDecimal payAmount;
    protected int itemCount;
    protected String cartIds;
    /**
     * Starts from the login credential, or zero if it has none, and is updated by the user-info
     * and checkout replies.
     */
    protected BigDecimal balance;

    protected int addressId;
    protected String productIds;
    protected String shippingMethod;
    protected int discountType;
    protected int pointsUsed;
    protected String couponCode;
    protected String userRemark;

    protected WorkingMode workingMode;

    @Bind(R.id.payment_btn_pay) protected TextView mBtnPay;
    @Bind(R.id.payment_need_layout) protected RelativeLayout mLayoutStillNeedPay;
    @Bind(R.id.payment_total) protected TextView mTextViewTotalAmount;
    @Bind(R.id.payment_balance) protected TextView mTextViewBalance;
    @Bind(R.id.payment_need) protected TextView mTextViewStillNeed;

    @Bind(R.id.payment_insufficient_tip) protected TextView mTextViewInsufficentTip;

    @Bind(R.id.payment_deposit) protected LinearLayout mLayoutDeposit;
    @Bind(R.id.payment_paynow) protected RelativeLayout mLayoutPaynow;
    @Bind(R.id.payment_line_need) protected View mViewLineSep;

    /**
     * The originalCost argument is stored under the points key and later read back into
     * pointsUsed.
     */
    public static PayFragment newSettleInstance(int addressId,
                                                String productIds,
                                                String shippingMethod,
                                                int discountType,
                                                int originalCost,
                                                String couponCode,
                                                String userRemark,
                                                BigDecimal currentCost) {
        PayFragment fragment = new PayFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLEKEY_PAY_WORKINGMODE, WorkingMode.ModeSettle);
        args.putInt(BUNDLEKEY_PAY_ADDRID, addressId);
        args.putString(BUNDLEKEY_PAY_PRODUCTIDS, productIds);
        args.putString(BUNDLEKEY_PAY_SHIPPING_METHOD, shippingMethod);
        args.putInt(BUNDLEKEY_PAY_DISCOUNTTYPE, discountType);
        args.putInt(BUNDLEKEY_PAY_POINT, originalCost);
        args.putString(BUNDLEKEY_PAY_COUPON, couponCode);
        args.putString(BUNDLEKEY_PAY_USER_REMARK, userRemark);
        // currentCost becomes payAmount, the figure shown and compared with the balance.
        args.putSerializable(BUNDLE_KEY_PAY_AMOUNT, currentCost);
        fragment.setArguments(args);
        return fragment;
    }

    public static PayFragment newNormalInstance(BigDecimal payment, int itemCount, String cartIds) {
        PayFragment fragment = new PayFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLEKEY_PAY_WORKINGMODE, WorkingMode.ModeNormal);
        args.putSerializable(BUNDLE_KEY_PAY_AMOUNT, payment);
        args.putInt(BUNDLE_KEY_PAY_ITEMS, itemCount);
        args.putString(BUNDLEKEY_PAY_CARTIDS, cartIds);
        fragment.setArguments(args);
        return fragment;
    }

    public PayFragment() {
    }

    protected void submitPackageOrder(View view) {
        // Stays disabled until the package tag's reply or failure re-enables it.
        mBtnPay.setEnabled(false);

        UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
        BaseActivity baseActivity = (BaseActivity)getActivity();
        // Every branch that handles this tag's reply or failure calls hideLoading.
        baseActivity.showTipWithCode(baseActivity, false, R.string.loading_submit_order);
        ApiEndpoints.createPackage(credential.getAccount(), credential.getCredential(), addressId, productIds, shippingMethod, discountType, pointsUsed, couponCode, userRemark,
                createAdapter(), "CACHEKEY_SUBMIT_PACKAGE");
    }

    @Override
    protected void onDataLoaded(ArrayList data, String requestTag) {

        BaseActivity activity = (BaseActivity)getActivity();

        if (requestTag.equals("CACHEKEY_GET_USERINFO")) {
            activity.hideLoading();

            // An empty list means parseData got no account, so the deposit layout is shown.
            if (data.size() <= 0) {
                showDepositLayout(false);
            } else {
                balance = ((UserAccount) data.get(0)).getBalance();
                updateAmountText();
                // BigDecimal.compareTo ignores scale and returns -1 only when balance is lower;
                // for example, 50.00 against 80.00 shows deposit, while 80.0 against 80.00 returns
                // 0 and shows pay now.
                int betterYouPay = balance.compareTo(payAmount);
                if (betterYouPay == -1) {
                    showDepositLayout(false);
                } else {
                    showDepositLayout(true);
                }
            }
        } else if (requestTag.equals("CACHEKEY_SUBMIT_ORDER")) {
            activity.hideLoading();

            mBtnPay.setEnabled(true);

            // parseData adds exactly one OrderResult for this tag on every branch, so index 0
            // exists.
            OrderResult result = (OrderResult) data.get(0);
            int code = result.getStatus();
            BigDecimal cost = result.getCost();
            BigDecimal balance = result.getBalance();
            // On success the server's cost and balance are adopted and the balance is copied into
            // the shared login credential before the success screen opens.
            if (code == PAY_RESULT_OK) {
                this.payAmount = cost;
                this.balance = balance;
                updateAmountText();

                BellavioApplication.getInstance().getLoginCredential().setBalance(this.balance);

                IntentLauncher.startSubmitOrderSuccess(activity, itemCount, payAmount);

                activity.finish();
            } else if (code == PAY_RESULT_INSUFFICIENT_BALANCE) {
                this.payAmount = cost;
                this.balance = balance;
                BellavioApplication.getInstance().getLoginCredential().setBalance(this.balance);
                updateAmountText();

                showDepositLayout(false);
            } else if (code == PAY_RESULT_INVALID_INPUT) {
                activity.onCount(R.string.pay_placeorder_error);
            } else {
                activity.onCount(R.string.pay_placeorder_error);
            }
        } else if (requestTag.equals("CACHEKEY_SUBMIT_PACKAGE")) {
            activity.hideLoading();

            mBtnPay.setEnabled(true);
            // parseData always adds one CategoryNode holding the status as its id.
            CategoryNode result = (CategoryNode) data.get(0);
            int statusCode = result.getId();
            if (statusCode == 0) {

                // A package order is always reported as a single item.
                IntentLauncher.startSubmitPackageSuccess(activity, 1, payAmount);
                activity.finish();
            } else if (statusCode == -8 || statusCode == -15) {
                updateAmountText();

                showDepositLayout(false);
            } else if (statusCode == -9 || statusCode == -16){
                activity.onCount(R.string.ordersettle_error_submit);
            } else {
                // Other status codes are handed back to the calling activity
                Intent intent = new Intent();
                intent.putExtra(BUNDLEKEY_PAY_STATUSCODE, statusCode);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

        }

        // The superclass runs after every branch, including the ones that have already finished
        // the activity.
        super.onDataLoaded(data, requestTag);
    }

    @Override
    protected ArrayList parseData(JSONObject responseData, String requestTag) {
        ArrayList results = new ArrayList();
        if (requestTag.equals("CACHEKEY_GET_USERINFO")) {
            UserAccount account = UserAccount.parse(responseData);

            if (account != null) {
                results.add(account);
            }
        } else if (requestTag.equals("CACHEKEY_SUBMIT_ORDER")) {
            // optInt defaults to 0, so a reply without "status" takes the success branch.
            int statusCode = responseData.optInt("status");
            if (statusCode == PAY_RESULT_OK) {
                // BigDecimal.valueOf(double) goes through Double.toString, so 12.5 becomes exactly
                // 12.5 rather than a long binary expansion.
                BigDecimal cost = BigDecimal.valueOf(responseData.optDouble("cost"));
                BigDecimal balance = BigDecimal.valueOf(responseData.optDouble("balance"));
                OrderResult result = new OrderResult(statusCode, cost, balance);
                results.add(result);
            }  else if (statusCode == PAY_RESULT_INSUFFICIENT_BALANCE) {
                BigDecimal cost = BigDecimal.valueOf(responseData.optDouble("cost"));
                BigDecimal balance = BigDecimal.valueOf(responseData.optDouble("balance"));
                OrderResult result = new OrderResult(statusCode, cost, balance);
                results.add(result);
            } else {
                // Other codes carry null amounts; onDataLoaded never reads them for those codes.
                OrderResult result = new OrderResult(statusCode, null, null);
                results.add(result);
            }

        } else if (requestTag.equals("CACHEKEY_SUBMIT_PACKAGE")) {
            int statusCode = responseData.optInt("status");
            results.add(new CategoryNode(statusCode, ""));
        }

        return results;
    }

    protected void submitOrder(View view) {
        mBtnPay.setEnabled(false);

        UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
        BaseActivity baseActivity = (BaseActivity)getActivity();
        baseActivity.showTipWithCode(baseActivity, false, R.string.loading_submit_order);
        // Normal mode sends only the cart ids, and the cost comes back in the reply.
        ApiEndpoints.checkout(credential.getAccount(), credential.getCredential(), cartIds, createAdapter(), "CACHEKEY_SUBMIT_ORDER");
    }

    @Override
    protected void clearData(String requestTag) {
        BaseActivity baseActivity = (BaseActivity)getActivity();
        // The loading tip is shown for any tag, but only the user-info tag starts a request.
        baseActivity.showTipWithCode(baseActivity, false, R.string.loading);

        if (requestTag.equals("CACHEKEY_GET_USERINFO")) {
            UserAccount account = BellavioApplication.getInstance().getLoginCredential();
            ApiEndpoints.getUserInfo(account.getAccount(), account.getCredential(), createAdapter(), "CACHEKEY_GET_USERINFO");
        }
    }

    /**
     * true shows pay now and hides the deposit, still-need, separator and tip views; false does
     * the reverse.
     */
    public void showDepositLayout(boolean showPayment) {

        if (showPayment) {
            mLayoutDeposit.setVisibility(View.GONE);
            mLayoutPaynow.setVisibility(View.VISIBLE);

            mLayoutStillNeedPay.setVisibility(View.GONE);
            mViewLineSep.setVisibility(View.GONE);
            mTextViewInsufficentTip.setVisibility(View.GONE);
        } else {
            mLayoutDeposit.setVisibility(View.VISIBLE);

            mLayoutPaynow.setVisibility(View.GONE);

            mViewLineSep.setVisibility(View.VISIBLE);
            mLayoutStillNeedPay.setVisibility(View.VISIBLE);
            mTextViewInsufficentTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    @Override
    protected String getRequestTag(String requestTag) {
        return requestTag;
    }

    @Override
    protected void onLoadDataFailed(String requestTag) {
        BaseActivity activity = (BaseActivity)getActivity();

        if (requestTag.equals("CACHEKEY_GET_USERINFO")) {
            activity.hideLoading();

            showDepositLayout(false);
        } else if (requestTag.equals("CACHEKEY_SUBMIT_ORDER")) {
            activity.hideLoading();

            mBtnPay.setEnabled(true);

            activity.onCount(R.string.netConnectError);
        } else if (requestTag.equals("CACHEKEY_SUBMIT_PACKAGE")) {
            activity.hideLoading();

            mBtnPay.setEnabled(true);

            activity.onCount(R.string.netConnectError);
        }

        super.onLoadDataFailed(requestTag);
    }

    @Override
    protected String[] getRequestTags() {
        return new String[] { "CACHEKEY_GET_USERINFO", "CACHEKEY_SUBMIT_ORDER", "CACHEKEY_SUBMIT_PACKAGE" };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    protected void updateAmountText() {
        // The "0.00" pattern always gives two decimals, for example 12.5 becomes "12.50".
        String totalAmount = new DecimalFormat("0.00").format(payAmount);
        mTextViewTotalAmount.setText(getResources().getString(R.string.rmb_amount, totalAmount));
        // The balance uses toString, so it keeps its own scale, for example 7.5 stays "7.5".
        mTextViewBalance.setText(getResources().getString(R.string.rmb_amount, balance.toString()));

        int betterYouPay = balance.compareTo(payAmount);
        // The still-need text changes only when the balance is short; for example, payAmount 80.00
        // with balance 50.5 shows 29.50.
        if (betterYouPay == -1) {
            BigDecimal needMore = payAmount.subtract(balance);
            String stillNeed = new DecimalFormat("0.00").format(needMore);
            mTextViewStillNeed.setText(getResources().getString(R.string.rmb_amount, stillNeed));
        }
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void initView(View view) {
        // Relies on onCreate having set payAmount and balance before the views are filled.
        updateAmountText();

        super.initView(view);
    }

    @OnClick(R.id.payment_btn_deposit)
    protected void onBtnDepositClicked(View view) {
        // Passes the shortfall as plain text to the deposit page; for example, 80.00 minus 50.5
        // gives "29.50".
        BigDecimal needMore = payAmount.subtract(balance);
        IntentLauncher.startDepositWeb(getActivity(), needMore.toString());
    }

    @OnClick(R.id.payment_btn_giveup)
    protected void onBtnDepositGiveUpClicked(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.payment_btn_pay)
    protected void onBtnPayClicked(View view) {
            // Any mode other than ModeNormal sends a package order.
            if (workingMode == WorkingMode.ModeNormal) {
                submitOrder(view);
            } else {
                submitPackageOrder(view);
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            workingMode = (WorkingMode)args.getSerializable(BUNDLEKEY_PAY_WORKINGMODE);
            // A missing mode falls back to normal checkout.
            if (workingMode == null || workingMode == WorkingMode.ModeNormal) {
                workingMode = WorkingMode.ModeNormal;
                BigDecimal amount = (BigDecimal)args.getSerializable(BUNDLE_KEY_PAY_AMOUNT);
                int itemCount = args.getInt(BUNDLE_KEY_PAY_ITEMS);
                this.payAmount = amount;
                this.itemCount = itemCount;

                this.cartIds = args.getString(BUNDLEKEY_PAY_CARTIDS);
            } else {
                workingMode = WorkingMode.ModeSettle;
                payAmount = (BigDecimal)args.getSerializable(BUNDLE_KEY_PAY_AMOUNT);
                // Settle mode leaves itemCount and cartIds unset; only the package request fields
                // are read.
                addressId = args.getInt(BUNDLEKEY_PAY_ADDRID, 0);
                productIds = args.getString(BUNDLEKEY_PAY_PRODUCTIDS);
                shippingMethod = args.getString(BUNDLEKEY_PAY_SHIPPING_METHOD);
                discountType = args.getInt(BUNDLEKEY_PAY_DISCOUNTTYPE, 0);
                pointsUsed = args.getInt(BUNDLEKEY_PAY_POINT, 0);
                couponCode = args.getString(BUNDLEKEY_PAY_COUPON);
                userRemark = args.getString(BUNDLEKEY_PAY_USER_REMARK);
            }
        }

        // HALF_UP to two places, for example 19.995 becomes 20.00 and 19.994 becomes 19.99.
        payAmount = payAmount.setScale(2, RoundingMode.HALF_UP);

        // The starting balance comes from the login credential until the user-info reply replaces
        // it.
        balance = BellavioApplication.getInstance().getLoginCredential().getBalance();
        if (balance == null)
            balance = BigDecimal.ZERO;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when the screen comes back after the deposit page opened
        // by onBtnDepositClicked.
        onRefreshData();
    }
}
