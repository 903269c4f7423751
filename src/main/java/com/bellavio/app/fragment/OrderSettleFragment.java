/*
 * Shows the settlement step of an order. It totals freight, service, storage and clearance fees
 * taken from its arguments, lets the user pick one reduction (VIP discount, credit points or a
 * coupon), and launches payment with the reduced amount. Arguments are read in onCreate, views are
 * filled in initView, and the amount due is recomputed through updateNeedPayPrice. Credit counts
 * and coupon codes arrive through onActivityResult. A coupon code is then checked over the
 * network, and the reply flows through parseData, onDataLoaded and handleCouponCheck. The pay
 * screen's status code either shows an error here or ends the host activity with that code.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.bellavio.app.model.Refund;
import com.bellavio.app.model.ShippingRule;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class OrderSettleFragment extends BaseRefreshableFragment {

    /**
     * Request codes matched in onActivityResult: 0 is the credit result, 1 the coupon result and 2
     * the pay screen result. openCreditDialog passes a literal 0 as its target request code, which
     * equals the credit value.
     */
    protected static final int ACTIVITY_REQUEST_CODE_OPEN_CREDIT = 0;
    protected static final int ACTIVITY_REQUEST_CODE_OPEN_COUPON = 1;
    protected static final int ACTIVITY_REQUEST_CODE_PAY = 2;
    /**
     * Cache keys double as request tags, since getRequestTag returns its argument unchanged.
     * parseData, onDataLoaded and onLoadDataFailed branch on these exact strings.
     */
    protected static final String CACHEKEY_GET_USERINFO = "CACHEKEY_GET_USERINFO";
    protected static final String CACHEKEY_CHECK_COUPON = "CACHEKEY_CHECK_COUPON";
    /**
     * Tags for the two dialogs shown through the child fragment manager.
     */
    protected static final String TAG_CHOOSE_CREDIT = "TAG_CHOOSE_CREDIT";
    protected static final String TAG_CHOOSE_COUPON = "TAG_CHOOSE_COUPON";

    @Bind(R.id.layout_topclick) protected RelativeLayout mLayoutTopClick;
    @Bind(R.id.settleway_name) protected TextView mTextViewDeliveryInfo;
    @Bind(R.id.settleway_check) protected CheckBox mCheckBoxSettleWay;
    @Bind(R.id.settleway_totalprice) protected TextView mTextViewSettleWayPrice;
    @Bind(R.id.layout_detail) protected LinearLayout mLayoutSettleDetail;
    @Bind(R.id.settleway_freight) protected TextView mTextViewFreight;
    @Bind(R.id.settleway_serviceprice) protected TextView mTextViewServiceFee;
    @Bind(R.id.settleway_clearanceprice) protected TextView mTextViewClearanceFee;
    @Bind(R.id.neworder_totalprice) protected TextView mTextViewOrderTotalPrice;
    @Bind(R.id.error_layout) protected LinearLayout mLayoutError;
    @Bind(R.id.error_hint) protected TextView mTextViewErrorHint;
    @Bind(R.id.ordersettle_needpay) protected TextView mTextViewNeedPay;

    @Bind(R.id.layout_vipdetail) protected RelativeLayout mLayoutVipContainer;
    @Bind(R.id.vip_check) protected CheckBox mCheckBoxVip;
    @Bind(R.id.vip_discount_tv) protected TextView mTextViewVipDiscountTitle;
    @Bind(R.id.vip_status) protected TextView mTextViewVipDiscountValue;

    @Bind(R.id.layout_creditdetail) protected RelativeLayout mLayoutCreditTitle;
    @Bind(R.id.credit_check) protected CheckBox mCheckBoxCredit;
    @Bind(R.id.credit_count) protected TextView mTextViewCreditCount;
    @Bind(R.id.credit_price) protected TextView mTextViewCreditPrice;
    @Bind(R.id.layout_credit) protected RelativeLayout mLayoutCreditValue;
    @Bind(R.id.freight_credit_reduced) protected TextView mTextViewCreditValue;

    @Bind(R.id.layout_coupondetail) protected RelativeLayout mLayoutCouponTitle;
    @Bind(R.id.coupon_check) protected CheckBox mCheckBoxCoupon;
    @Bind(R.id.layout_coupon) protected RelativeLayout mLayoutCouponValue;
    @Bind(R.id.freight_coupon_reduced) protected TextView mTextViewCouponValue;

    /**
     * Fee amounts read from the arguments. orderTotal is their sum plus the delivery method's
     * clearance fee and is the base for every price shown.
     */
    protected BigDecimal freight;
    protected BigDecimal serviceFee;
    protected BigDecimal storageFee;
    protected BigDecimal clearanceFee;
    protected BigDecimal orderTotal;
    protected ShippingRule deliveryMethod;
    protected String itemIds;
    protected int itemsNum;
    protected int addressId;
    protected String remark;

    /**
     * creditUsed counts points, and creditAmount is their money value at 100 points per unit,
     * rounded to two places in onActivityResult. creditSelected becomes true only after a credit
     * result arrives.
     */
    protected boolean creditSelected = false;
    protected int creditUsed = 0;
    protected BigDecimal creditAmount = BigDecimal.ZERO;

    /**
     * couponAmount stays zero until a successful check and is capped at serviceFee. couponApplied
     * becomes true once any coupon result arrives, even one with an empty code.
     */
    protected boolean couponApplied = false;
    protected String couponCode;
    protected BigDecimal couponAmount = BigDecimal.ZERO;

    protected boolean vipDiscountEnabled;// vip title 会计算此值设置文字
    /**
     * Whole-number percent set in initPriceViews; for example, a discount of 0.85 gives 85.
     */
    protected int vipDiscountPercent;

    /**
     * Holds the last value passed to setPayType, in that method's 0/1/2 numbering.
     * onBtnConfirmPayClicked uses its own local codes instead of this field.
     */
    protected int payType = -1;

    /**
     * Packs every input into the Bundle under the keys onCreate reads back, so the values survive
     * re-creation of the fragment. BigDecimal and ShippingRule values are stored as Serializable.
     */
    public static OrderSettleFragment newInstance(ShippingRule deliveryMethod,
            int addressId, String remark, String itemIds,
            int itemsNum, BigDecimal freight,
            BigDecimal serviceFee, BigDecimal storageFee) {
        OrderSettleFragment instance = new OrderSettleFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_DELIVERY_METHOD", deliveryMethod);
        args.putString("KEY_DELIVERY_ITEMIDS", itemIds);
        args.putInt("KEY_DELIVERY_ITEMS_NUM", itemsNum);
        args.putSerializable("KEY_DELIVERY_FREIGHT", freight);
        args.putSerializable("KEY_DELIVERY_SERVICEFEE", serviceFee);
        args.putSerializable("KEY_DELIVERY_STORAGEFEE", storageFee);
        args.putInt("KEY_DELIVERY_ADDRID", addressId);
        args.putString("KEY_DELIVERY_REMARK", remark);
        instance.setArguments(args);
        return instance;
    }

    // 0: vip 1: credit 2: coupon
    protected void setPayType(int payType) {
        // Ticks the chosen box and clears the other two. Only the credit choice turns the credit
        // count and price red; every other value resets them to the tab_selected colour. An
        // unknown value leaves the boxes unchanged but is still stored.
        switch (payType) {
            case 0:
                // vip is checked
                mCheckBoxVip.setChecked(true);
                mCheckBoxCredit.setChecked(false);
                mCheckBoxCoupon.setChecked(false);
                mTextViewCreditCount.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
                mTextViewCreditPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
                break;
            case 1:
                // credit is checked
                mCheckBoxCredit.setChecked(true);
                mCheckBoxVip.setChecked(false);
                mCheckBoxCoupon.setChecked(false);
                mTextViewCreditCount.setTextColor(ContextCompat.getColor(getContext(), R.color.default_red));
                mTextViewCreditPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.default_red));
                break;
            case 2:
                // coupon is checked
                mCheckBoxCoupon.setChecked(true);
                mCheckBoxVip.setChecked(false);
                mCheckBoxCredit.setChecked(false);
                mTextViewCreditCount.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
                mTextViewCreditPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
                break;
            default:
                mTextViewCreditCount.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
                mTextViewCreditPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected));
                break;
        }
        this.payType = payType;
    }

    /**
     * Expects the single CategoryNode that parseData builds for a coupon reply. Its id is the
     * server status and its parent is the parsed coupon, if any. Every outcome other than a found
     * coupon shows a message, resets couponAmount to zero and refreshes the coupon line and the
     * amount due, so a rejected code never leaves an old discount in place.
     */
    protected void handleCouponCheck(ArrayList datas) {
        CategoryNode couponNode = (CategoryNode) datas.get(0);
        int status = couponNode.getId();

        switch (status) {
            case 0:
                hideError();
                Refund couponObject = (Refund) couponNode.getParent();
                // A status of 0 with no coupon object, as when the reply lacks the coupon field,
                // is treated as not found.
                if (couponObject == null) {
                    showError(getString(R.string.coupon_check_notfound));
                    couponAmount = BigDecimal.ZERO;
                    updateCouponText();
                    updateNeedPayPrice();
                    break;
                }
                BigDecimal couponAmount0 = couponObject.getMoney();
                // 优惠券的金额不得超过服务费
                couponAmount0 = couponAmount0.compareTo(serviceFee) == 1 ? serviceFee : couponAmount0;
                this.couponAmount = couponAmount0;
                updateCouponText();
                updateNeedPayPrice();
                break;
            // Negative statuses map to separate messages: -3 not found, -4 invalid, -5 already
            // used, -6 expired. Any other status falls through to not found.
            case -3:
                showError(getString(R.string.coupon_check_notfound));
                couponAmount = BigDecimal.ZERO;
                updateCouponText();
                updateNeedPayPrice();
                break;
            case -4:
                showError(getString(R.string.coupon_check_invalid));
                couponAmount = BigDecimal.ZERO;
                updateCouponText();
                updateNeedPayPrice();
                break;
            case -5:
                showError(getString(R.string.coupon_check_used));
                couponAmount = BigDecimal.ZERO;
                updateCouponText();
                updateNeedPayPrice();
                break;
            case -6:
                showError(getString(R.string.coupon_check_expire));
                couponAmount = BigDecimal.ZERO;
                updateCouponText();
                updateNeedPayPrice();
                break;
            default:
                showError(getString(R.string.coupon_check_notfound));
                couponAmount = BigDecimal.ZERO;
                updateCouponText();
                updateNeedPayPrice();
                break;
        }
    }

    /**
     * Routes results by cache key before handing them to the base class. A user-info reply
     * replaces the stored login account only if parsing produced one. A coupon reply always
     * carries exactly one node.
     */
    @Override
    protected void onDataLoaded(ArrayList datas, String cacheKey) {
        if (cacheKey.equals(CACHEKEY_GET_USERINFO)) {
            if (datas.size() > 0) {
                UserAccount userAccount = (UserAccount) datas.get(0);
                // update user account
                BellavioApplication.getInstance().setLoginCredential(userAccount);
            }
        } else if (cacheKey.equals(CACHEKEY_CHECK_COUPON)) {
            handleCouponCheck(datas);
        }
        super.onDataLoaded(datas, cacheKey);
    }

    /**
     * Builds the list that onDataLoaded receives. For the coupon key, the status is read with
     * optInt, so a missing status reads as 0. The coupon object is parsed only for status 0, and
     * the node is always added so handleCouponCheck can read index 0. Unknown keys yield an empty
     * list.
     */
    @Override
    protected ArrayList parseData(JSONObject jsonObj, String cacheKey) {
        ArrayList uiDatas = new ArrayList();
        if (cacheKey.equals(CACHEKEY_GET_USERINFO)) {
            UserAccount userAcc = UserAccount.parse(jsonObj);
            if (null != userAcc) uiDatas.add(userAcc);
        } else if (cacheKey.equals(CACHEKEY_CHECK_COUPON)) {
            int code = jsonObj.optInt("status");
            CategoryNode couponNode = new CategoryNode(code, null);
            if (code == 0) { // get coupon obj
                JSONObject couponObj = jsonObj.optJSONObject("coupon");
                if (null != couponObj) {
                    Refund refundObj = Refund.parse(couponObj);
                    couponNode.setParent(refundObj);
                }
            }
            uiDatas.add(couponNode);
        }
        return uiDatas;
    }

    /**
     * Reads the login account before checking the key, so a logged-in account must exist whatever
     * the key is. Only the user-info key re-requests data, and it reuses the same key so the reply
     * comes back through parseData.
     */
    @Override
    protected void clearData(String cacheKey) {
        UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
        String account = userAccount.getAccount();
        String credential = userAccount.getCredential();
        if (cacheKey.equals(CACHEKEY_GET_USERINFO)) {
            ApiEndpoints.getUserInfo(account, credential, createAdapter(), CACHEKEY_GET_USERINFO);
        }
    }

    /**
     * This screen supplies no pull-to-refresh view.
     */
    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    /**
     * Tags equal the action names, which is why the cache key constants can serve as tags.
     */
    @Override
    protected String getRequestTag(String originActionName) {
        return originActionName;
    }

    /**
     * A failed coupon request shows the not-found message but, unlike handleCouponCheck, leaves
     * couponAmount and the shown texts as they were.
     */
    @Override
    protected void onLoadDataFailed(String cacheName) {
        super.onLoadDataFailed(cacheName);
        if (cacheName.equals(CACHEKEY_CHECK_COUPON))
            showError(getString(R.string.coupon_check_notfound));
    }

    /**
     * Only the user-info request is listed here. The coupon check is started directly from
     * onActivityResult.
     */
    @Override
    protected String[] getRequestTags() {
        return new String[]{
                CACHEKEY_GET_USERINFO
        };
    }

    /**
     * Computes the amount due from orderTotal and whichever box is ticked. VIP takes precedence
     * over credit, and credit over coupon. For example, a 35.00 total with a VIP discount of 0.85
     * gives 29.75, and with 3.50 of credit instead it gives 31.50. A discount of 1 or more leaves
     * the total unchanged. DecimalFormat rounds to two places using half-even rounding.
     */
    protected void updateNeedPayPrice() {
        BigDecimal needPay = orderTotal;

        if (mCheckBoxVip.isChecked()) {
            BigDecimal vipDiscount = BellavioApplication.getInstance().getLoginCredential().getDiscount();
            if (vipDiscount.doubleValue() < 1) {
                needPay = orderTotal.multiply(vipDiscount);
            }
        } else {
            if (mCheckBoxCredit.isChecked()) {
                needPay = orderTotal.subtract(creditAmount);
            } else if (mCheckBoxCoupon.isChecked()) {
                needPay = orderTotal.subtract(couponAmount);
            }
        }

        String format = new DecimalFormat("0.00").format(needPay);
        mTextViewNeedPay.setText(format);
    }

    /**
     * Initial credit rendering, called from initView. It shows the count and the amount with two
     * decimals, plus the negated amount in the reduction row; a zero BigDecimal negated still
     * formats as 0.00, with no minus sign. Unlike updateCreditText it never trims a trailing zero.
     * It dereferences deliveryMethod, so onCreate must have set that field.
     */
    protected void updateCreditDisplay() {
        mTextViewCreditCount.setText(String.valueOf(creditUsed));
        String creditAmountStr = new DecimalFormat("0.00").format(creditAmount);
        mTextViewCreditPrice.setText(getContext().getString(R.string.rmb_amount, creditAmountStr));
        // 积分抵扣部分
        String deliveryName = deliveryMethod.getName();
        String formatItem = getContext().getString(R.string.neworder_settle_wayservice);
        String serviceFeeStr = getContext().getString(R.string.rmb_amount,
                new DecimalFormat("0.00").format(serviceFee));
        String creditDetail = getContext().getString(R.string.rmb_amount,
                new DecimalFormat("0.00").format(creditAmount.negate()));

        mTextViewCreditValue.setText(creditDetail);
    }

    /**
     * Automatic refresh is off; onResume calls onRefreshData itself instead.
     */
    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    /**
     * Fills the views before the base initView runs. The fee details start expanded, the error
     * area and both reduction rows are hidden, and the amount due shows the full total.
     * initPriceViews also sets vipDiscountEnabled and attaches the row click listeners.
     */
    @Override
    public void initView(View view) {
        mCheckBoxSettleWay.setChecked(true);
        mLayoutSettleDetail.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutCreditValue.setVisibility(View.GONE);
        mLayoutCouponValue.setVisibility(View.GONE);
        initPriceViews();
        showNeedPay();
        updateCouponDisplay();
        updateCreditDisplay();
        super.initView(view);
    }

    /**
     * Renders the credit count and amount after a credit result, dropping one trailing zero: 3.50
     * shows as 3.5 and 3.00 as 3.0, while 3.55 stays as it is. The reduction row runs the same
     * test on the full rmb_amount text of the negated value, so it trims only when that whole text
     * ends in 0.
     */
    protected void updateCreditText() {
        mTextViewCreditCount.setText(String.valueOf(creditUsed));
        String creditAmountStr = new DecimalFormat("0.00").format(creditAmount);
        char creditWeight = creditAmountStr.charAt(creditAmountStr.length() - 1);
        if (creditWeight == '0') {
            creditAmountStr = new DecimalFormat("0.0").format(creditAmount);
        }
        mTextViewCreditPrice.setText(getContext().getString(R.string.rmb_amount, creditAmountStr));
        // 积分抵扣部分
        String creditDetail = getContext().getString(R.string.rmb_amount,
                new DecimalFormat("0.00").format(creditAmount.negate()));
        char creditLast = creditDetail.charAt(creditDetail.length() - 1);
        if (creditLast == '0') {
            creditDetail = getContext().getString(R.string.rmb_amount,
                    new DecimalFormat("0.0").format(creditAmount.negate()));
        }
        mTextViewCreditValue.setText(creditDetail);
    }

    /**
     * Initial coupon row text, called from initView. It shows the negated couponAmount with two
     * decimals, which reads 0.00 until a coupon has been checked.
     */
    protected void updateCouponDisplay() {
        String deliveryName = deliveryMethod.getName();
        String formatItem = getContext().getString(R.string.neworder_settle_wayservice);
        String serviceFeeStr = getContext().getString(R.string.rmb_amount,
                new DecimalFormat("0.00").format(serviceFee));
        String creditDetail = getContext().getString(R.string.rmb_amount,
                new DecimalFormat("0.00").format(couponAmount.negate()));

        mTextViewCouponValue.setText(creditDetail);
    }

    /**
     * Applies the same trailing-zero trim as updateCreditText, tested on the full rmb_amount text.
     * If that text ends with the number, a 10.00 coupon negated to -10.00 would show as -10.0.
     */
    protected void updateCouponText() {
        String currencyText = getContext().getString(R.string.rmb_amount,
                new DecimalFormat("0.00").format(couponAmount.negate()));
        char lastChar = currencyText.charAt(currencyText.length() - 1);
        if (lastChar == '0') {
            currencyText = getString(R.string.rmb_amount,
                    new DecimalFormat("0.0").format(couponAmount.negate()));
        }
        mTextViewCouponValue.setText(currencyText);
    }

    /**
     * Fills the fixed price rows from the values onCreate read and from the login account, and
     * wires each row's click listener, passing this fragment. The settle-way price and the order
     * total both show orderTotal. The freight row shows the delivery method's surcharge with two
     * decimals, while clearance uses one decimal, so 5 becomes 5.0.
     */
    protected void initPriceViews() {
        String deliveryName = deliveryMethod.getName();
        String formatItems = getContext().getString(R.string.neworder_settle_wayconut, itemsNum);
        mTextViewDeliveryInfo.setText(deliveryName + formatItems);
        mLayoutTopClick.setOnClickListener(new OrderSettleWayToggleListener(this));

        String formatPrice = new DecimalFormat("0.00").format(orderTotal);
        mTextViewOrderTotalPrice.setText(formatPrice);
        mTextViewSettleWayPrice.setText(formatPrice);

        String clearanceStr = new DecimalFormat("0.0").format(deliveryMethod.getClearance());
        mTextViewClearanceFee.setText(getContext().getString(R.string.rmb_amount, clearanceStr));

        String freightStr = new DecimalFormat("0.00").format(deliveryMethod.getSurcharge());
        mTextViewFreight.setText(getContext().getString(R.string.rmb_amount, freightStr));

        String serviceFeeStr = new DecimalFormat("0.00").format(serviceFee);
        mTextViewServiceFee.setText(getContext().getString(R.string.rmb_amount, serviceFeeStr));
        // vip discount
        BigDecimal vipDiscountPercentage = BellavioApplication.getInstance().getLoginCredential().getDiscount();
        if (vipDiscountPercentage.doubleValue() >= 1) {
            vipDiscountEnabled = false;
        } else {
            vipDiscountEnabled = true;
            vipDiscountPercent = vipDiscountPercentage.multiply(BigDecimal.valueOf(100)).intValue();
        }
        if (vipDiscountEnabled) {
            mTextViewVipDiscountValue.setText(getContext().getString(
                    R.string.ordersettle_vip_discount, vipDiscountPercent));
        } else {
            mTextViewVipDiscountValue.setText(R.string.ordersettle_vip_discount_unable);
        }
        mLayoutVipContainer.setOnClickListener(new OrderSettleVipToggleListener(this));

        mLayoutCreditTitle.setOnClickListener(new OrderSettleCreditToggleListener(this));
        mLayoutCouponTitle.setOnClickListener(new OrderSettleCouponToggleListener(this));
        mLayoutCreditValue.setOnClickListener(new OrderSettleSubmitClickListener(this));
        mLayoutCouponValue.setOnClickListener(new OrderSettleRefreshClickListener(this));
    }

    /**
     * Keeps at most one reduction ticked, preferring VIP, then credit, then coupon, and shows only
     * the matching value row. The coupon branch leaves the error area as it is, so a coupon
     * message stays visible. With nothing ticked, no view changes.
     */
    protected void updateCheckedState() {
        if (mCheckBoxVip.isChecked()) {
            mCheckBoxCredit.setChecked(false);
            mCheckBoxCoupon.setChecked(false);
            mLayoutCouponValue.setVisibility(View.GONE);
            mLayoutCreditValue.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        } else if (mCheckBoxCredit.isChecked()) {
            mCheckBoxVip.setChecked(false);
            mCheckBoxCoupon.setChecked(false);
            mLayoutCouponValue.setVisibility(View.GONE);
            mLayoutCreditValue.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
        } else if (mCheckBoxCoupon.isChecked()) {
            mCheckBoxVip.setChecked(false);
            mCheckBoxCredit.setChecked(false);
            mLayoutCouponValue.setVisibility(View.VISIBLE);
            mLayoutCreditValue.setVisibility(View.GONE);
        }
    }

    /**
     * Caps the selectable credit at serviceFee times 100 points, truncated; for example, a 10.00
     * fee allows 1000 points. It also passes the account's total points and the current choice, or
     * -1 when no credit has been confirmed. The target request code 0 matches
     * ACTIVITY_REQUEST_CODE_OPEN_CREDIT in onActivityResult.
     */
    protected void openCreditDialog() {
        UserAccount userAcc = BellavioApplication.getInstance().getLoginCredential();
        int totalCredit = userAcc.getPoint();
        int upperCredit = serviceFee.multiply(BigDecimal.valueOf(100)).intValue();
        int currentConsume = creditSelected ? creditUsed : -1;
        AppLog.log("OpenCreditDialog, serviceFee: " + serviceFee + " totalcredit: " + totalCredit
                + " uppercredit: " + upperCredit + " currentConsume: " + currentConsume);
        ConsumeCreditDialogFragment creditDialog = ConsumeCreditDialogFragment.newInstance(deliveryMethod.getName(),
                serviceFee, totalCredit, upperCredit, currentConsume);
        creditDialog.setTargetFragment(this, 0);
        creditDialog.show(getChildFragmentManager(), TAG_CHOOSE_CREDIT);
    }

    /**
     * Ignores every result code except RESULT_OK. Credit: 350 points becomes 350 / 100.00 = 3.5,
     * scaled to 3.50, and then the credit text and the amount due are refreshed. Coupon: the code
     * is stored, and it is checked remotely only when non-empty; the reply arrives later through
     * parseData. Pay: statuses -6 and -13 show insufficient points, and -7 and -14 show an invalid
     * coupon, keeping the screen open. Any other status, including 0 when the extra is absent, is
     * set as the host activity's result before the activity finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.log("OrderSettleFragment onActivityResult, requestCode: " + requestCode + " resultCode: "
                + resultCode + " intent: " + data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTIVITY_REQUEST_CODE_OPEN_CREDIT) {
                if (data != null) {
                    int atomicCredits = data.getIntExtra("KEY_CURRENT_USED_CREDIT", 0);
                    creditUsed = atomicCredits;
                    creditAmount = BigDecimal.valueOf(atomicCredits / 100.00);
                    creditAmount = creditAmount.setScale(2, RoundingMode.HALF_UP);
                    creditSelected = true;
                    updateCreditText();
                    updateNeedPayPrice();
                }
            } else if (requestCode == ACTIVITY_REQUEST_CODE_OPEN_COUPON) {
                couponCode = data.getStringExtra("KEY_COUPON_CODE");
                couponApplied = true;
                if (!TextUtils.isEmpty(couponCode)) {
                    UserAccount userAcc = BellavioApplication.getInstance().getLoginCredential();
                    String account = userAcc.getAccount();
                    String credential = userAcc.getCredential();
                    ApiEndpoints.checkCoupon(account, credential, couponCode, createAdapter(), CACHEKEY_CHECK_COUPON);
                }
            } else if (requestCode == ACTIVITY_REQUEST_CODE_PAY) {
                if (data != null) {
                    int statusCode = data.getIntExtra("BUNDLEKEY_PAY_STATUSCODE", 0);
                    switch (statusCode) {
                        case -6:
                        case -13:
                            showError(getString(R.string.delivery_error_insufficient_point));
                            break;
                        case -7:
                        case -14:
                            showError(getString(R.string.delivery_error_invalid_coupon));
                            break;
                        default:
                            Intent intent = new Intent();
                            intent.putExtra("KEY_DELIVERY_STATUSCODE", statusCode);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Recomputes the amount due the same way as updateNeedPayPrice, so the two must change
     * together. It then maps the ticked box to the pay screen's codes: 1 VIP, 2 credit, 3 coupon,
     * 0 none. These differ from setPayType's numbering. The pay screen's result returns through
     * onActivityResult under ACTIVITY_REQUEST_CODE_PAY.
     */
    @OnClick(R.id.ordersettle_confirmpay)
    protected void onBtnConfirmPayClicked(View confirmBtn) {
        BaseActivity hostActivity = (BaseActivity) getActivity();

        BigDecimal orderAmount = orderTotal;
        if (mCheckBoxVip.isChecked()) {
            // vip is checked
            BigDecimal vipDiscount = BellavioApplication.getInstance().getLoginCredential().getDiscount();
            if (vipDiscount.doubleValue() < 1) {
                orderAmount = orderTotal.multiply(vipDiscount);
            }
        } else {
            if (mCheckBoxCredit.isChecked()) {
                orderAmount = orderTotal.subtract(creditAmount);
            } else if (mCheckBoxCoupon.isChecked()) {
                orderAmount = orderTotal.subtract(couponAmount);
            }
        }

        int addrId = addressId;
        String resItemIds = itemIds;
        String deliveryName =  deliveryMethod.getName();
        int payType = 0; // 0: none 1: vip 2: credit 3: coupon
        if (mCheckBoxVip.isChecked()) {
            payType = 1;
        } else if (mCheckBoxCredit.isChecked()) {
            payType = 2;
        } else if (mCheckBoxCoupon.isChecked()) {
            payType = 3;
        }
        int useCredits = creditUsed;
        String couponCode = this.couponCode;

        // Credits are sent only for the credit choice, and a coupon code only for the coupon
        // choice. A chosen reduction worth zero falls back to code 0. For example, if the coupon
        // is ticked but its check failed, couponAmount is zero, so payType becomes 0 and
        // orderAmount equals the full total.
        if (payType != 2) useCredits = 0;
        if (payType != 3) couponCode = "";
        if (payType == 2 && creditAmount.compareTo(BigDecimal.ZERO) == 0) payType = 0;
        if (payType == 3 && couponAmount.compareTo(BigDecimal.ZERO) == 0) payType = 0;

        IntentLauncher.startPayForResult(this, addrId, resItemIds, deliveryName, payType,
                useCredits, couponCode, remark, orderAmount, ACTIVITY_REQUEST_CODE_PAY);
    }

    /**
     * Restores the inputs written by newInstance and derives orderTotal: freight 20.00 + service
     * 10.00 + storage 0 + clearance 5 gives 35.00. The delivery method and the three fee values
     * must be present in the arguments, because they are dereferenced here. Without arguments,
     * every field keeps its default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deliveryMethod = (ShippingRule) bundle.getSerializable("KEY_DELIVERY_METHOD");
            itemsNum = bundle.getInt("KEY_DELIVERY_ITEMS_NUM", 0);
            itemIds = bundle.getString("KEY_DELIVERY_ITEMIDS", "");
            freight = (BigDecimal) bundle.getSerializable("KEY_DELIVERY_FREIGHT");
            serviceFee = (BigDecimal) bundle.getSerializable("KEY_DELIVERY_SERVICEFEE");
            storageFee = (BigDecimal) bundle.getSerializable("KEY_DELIVERY_STORAGEFEE");
            clearanceFee = deliveryMethod.getClearance();
            orderTotal = freight.add(serviceFee).add(storageFee).add(clearanceFee);
            addressId = bundle.getInt("KEY_DELIVERY_ADDRID", 0);
            remark = bundle.getString("KEY_DELIVERY_REMARK");
        }
    }

    /**
     * Runs the base refresh each time the fragment resumes, since automatic refresh is disabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_settle;
    }

    /**
     * Shows the full orderTotal; updateNeedPayPrice replaces it once a reduction is applied.
     */
    protected void showNeedPay() {
        String format = new DecimalFormat("0.00").format(orderTotal);
        mTextViewNeedPay.setText(format);
    }

    /**
     * Clears any earlier error and passes the current code, which is null before the first coupon
     * result. Request code 1 routes the result to the coupon branch of onActivityResult.
     */
    protected void openCouponDialog() {
        hideError();
        ConsumeCouponDialogFragment couponDialog = ConsumeCouponDialogFragment.newInstance(couponCode);
        couponDialog.setTargetFragment(this, ACTIVITY_REQUEST_CODE_OPEN_COUPON);
        couponDialog.show(getChildFragmentManager(), TAG_CHOOSE_COUPON);
    }

    /**
     * The error area is shared by coupon and pay-status messages, and each call replaces the
     * previous text.
     */
    protected void showError(String hint) {
        mLayoutError.setVisibility(View.VISIBLE);
        mTextViewErrorHint.setText(hint);
    }

    protected void hideError() {
        mLayoutError.setVisibility(View.GONE);
    }
}
