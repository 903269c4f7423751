/*
 * Connects OrderSettleFragment to its inflated layout. bind finds each view by resource id in the
 * source, casts it to the field's type and stores it on the fragment, then gives the confirm-pay
 * button a click handler that calls onBtnConfirmPayClicked. unbind clears the same view fields.
 * bind must run before the fragment touches any of these fields, and after unbind they stay null
 * until the next bind.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class OrderSettleFragment$$ViewBinder implements ButterKnife.ViewBinder<OrderSettleFragment> {
  /**
   * Each field takes two steps. findRequiredView finds the view by id inside source and fails with
   * an error naming the quoted field if the layout lacks that id. castView then converts it to the
   * declared field type and fails with the same description if the widget type does not match. The
   * quoted strings only label those errors.
   */
  @Override public void bind(ButterKnife.Finder finder, final OrderSettleFragment target, Object source) {
    // One local is reused for every lookup, and each value is assigned before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.layout_topclick, "field 'mLayoutTopClick'");
    target.mLayoutTopClick = finder.castView(view, R.id.layout_topclick, "field 'mLayoutTopClick'");
    view = finder.findRequiredView(source, R.id.settleway_name, "field 'mTextViewDeliveryInfo'");
    target.mTextViewDeliveryInfo = finder.castView(view, R.id.settleway_name, "field 'mTextViewDeliveryInfo'");
    view = finder.findRequiredView(source, R.id.settleway_check, "field 'mCheckBoxSettleWay'");
    target.mCheckBoxSettleWay = finder.castView(view, R.id.settleway_check, "field 'mCheckBoxSettleWay'");
    view = finder.findRequiredView(source, R.id.settleway_totalprice, "field 'mTextViewSettleWayPrice'");
    target.mTextViewSettleWayPrice = finder.castView(view, R.id.settleway_totalprice, "field 'mTextViewSettleWayPrice'");
    // These are the fee detail block and its three fee rows, which the fragment fills in
    // initPriceViews.
    view = finder.findRequiredView(source, R.id.layout_detail, "field 'mLayoutSettleDetail'");
    target.mLayoutSettleDetail = finder.castView(view, R.id.layout_detail, "field 'mLayoutSettleDetail'");
    view = finder.findRequiredView(source, R.id.settleway_freight, "field 'mTextViewFreight'");
    target.mTextViewFreight = finder.castView(view, R.id.settleway_freight, "field 'mTextViewFreight'");
    view = finder.findRequiredView(source, R.id.settleway_serviceprice, "field 'mTextViewServiceFee'");
    target.mTextViewServiceFee = finder.castView(view, R.id.settleway_serviceprice, "field 'mTextViewServiceFee'");
    view = finder.findRequiredView(source, R.id.settleway_clearanceprice, "field 'mTextViewClearanceFee'");
    target.mTextViewClearanceFee = finder.castView(view, R.id.settleway_clearanceprice, "field 'mTextViewClearanceFee'");
    view = finder.findRequiredView(source, R.id.neworder_totalprice, "field 'mTextViewOrderTotalPrice'");
    target.mTextViewOrderTotalPrice = finder.castView(view, R.id.neworder_totalprice, "field 'mTextViewOrderTotalPrice'");
    // The error area and its hint text are shown and hidden by the fragment's showError and
    // hideError.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mLayoutError'");
    target.mLayoutError = finder.castView(view, R.id.error_layout, "field 'mLayoutError'");
    view = finder.findRequiredView(source, R.id.error_hint, "field 'mTextViewErrorHint'");
    target.mTextViewErrorHint = finder.castView(view, R.id.error_hint, "field 'mTextViewErrorHint'");
    view = finder.findRequiredView(source, R.id.ordersettle_needpay, "field 'mTextViewNeedPay'");
    target.mTextViewNeedPay = finder.castView(view, R.id.ordersettle_needpay, "field 'mTextViewNeedPay'");
    // The VIP, credit and coupon sections each bind a title row, a CheckBox and value views. The
    // fragment keeps at most one of these boxes ticked.
    view = finder.findRequiredView(source, R.id.layout_vipdetail, "field 'mLayoutVipContainer'");
    target.mLayoutVipContainer = finder.castView(view, R.id.layout_vipdetail, "field 'mLayoutVipContainer'");
    view = finder.findRequiredView(source, R.id.vip_check, "field 'mCheckBoxVip'");
    target.mCheckBoxVip = finder.castView(view, R.id.vip_check, "field 'mCheckBoxVip'");
    view = finder.findRequiredView(source, R.id.vip_discount_tv, "field 'mTextViewVipDiscountTitle'");
    target.mTextViewVipDiscountTitle = finder.castView(view, R.id.vip_discount_tv, "field 'mTextViewVipDiscountTitle'");
    view = finder.findRequiredView(source, R.id.vip_status, "field 'mTextViewVipDiscountValue'");
    target.mTextViewVipDiscountValue = finder.castView(view, R.id.vip_status, "field 'mTextViewVipDiscountValue'");
    view = finder.findRequiredView(source, R.id.layout_creditdetail, "field 'mLayoutCreditTitle'");
    target.mLayoutCreditTitle = finder.castView(view, R.id.layout_creditdetail, "field 'mLayoutCreditTitle'");
    view = finder.findRequiredView(source, R.id.credit_check, "field 'mCheckBoxCredit'");
    target.mCheckBoxCredit = finder.castView(view, R.id.credit_check, "field 'mCheckBoxCredit'");
    view = finder.findRequiredView(source, R.id.credit_count, "field 'mTextViewCreditCount'");
    target.mTextViewCreditCount = finder.castView(view, R.id.credit_count, "field 'mTextViewCreditCount'");
    view = finder.findRequiredView(source, R.id.credit_price, "field 'mTextViewCreditPrice'");
    target.mTextViewCreditPrice = finder.castView(view, R.id.credit_price, "field 'mTextViewCreditPrice'");
    view = finder.findRequiredView(source, R.id.layout_credit, "field 'mLayoutCreditValue'");
    target.mLayoutCreditValue = finder.castView(view, R.id.layout_credit, "field 'mLayoutCreditValue'");
    view = finder.findRequiredView(source, R.id.freight_credit_reduced, "field 'mTextViewCreditValue'");
    target.mTextViewCreditValue = finder.castView(view, R.id.freight_credit_reduced, "field 'mTextViewCreditValue'");
    view = finder.findRequiredView(source, R.id.layout_coupondetail, "field 'mLayoutCouponTitle'");
    target.mLayoutCouponTitle = finder.castView(view, R.id.layout_coupondetail, "field 'mLayoutCouponTitle'");
    view = finder.findRequiredView(source, R.id.coupon_check, "field 'mCheckBoxCoupon'");
    target.mCheckBoxCoupon = finder.castView(view, R.id.coupon_check, "field 'mCheckBoxCoupon'");
    view = finder.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCouponValue'");
    target.mLayoutCouponValue = finder.castView(view, R.id.layout_coupon, "field 'mLayoutCouponValue'");
    view = finder.findRequiredView(source, R.id.freight_coupon_reduced, "field 'mTextViewCouponValue'");
    target.mTextViewCouponValue = finder.castView(view, R.id.freight_coupon_reduced, "field 'mTextViewCouponValue'");
    // The confirm-pay button is not stored in a field. It is looked up only to receive a listener,
    // and a missing id fails the same way as for the fields.
    view = finder.findRequiredView(source, R.id.ordersettle_confirmpay, "method 'onBtnConfirmPayClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts after the first click. A rapid double tap therefore does not call the handler
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Passes on the clicked view. The target was captured as a final parameter when bind
          // ran.
          target.onBtnConfirmPayClicked(p0);
        }
      });
  }

  /**
   * Nulls the fields bind assigned, in the same order, so the fragment no longer holds references
   * to views of a layout that is gone.
   */
  @Override public void unbind(OrderSettleFragment target) {
    target.mLayoutTopClick = null;
    target.mTextViewDeliveryInfo = null;
    target.mCheckBoxSettleWay = null;
    target.mTextViewSettleWayPrice = null;
    target.mLayoutSettleDetail = null;
    target.mTextViewFreight = null;
    target.mTextViewServiceFee = null;
    target.mTextViewClearanceFee = null;
    target.mTextViewOrderTotalPrice = null;
    target.mLayoutError = null;
    target.mTextViewErrorHint = null;
    target.mTextViewNeedPay = null;
    target.mLayoutVipContainer = null;
    target.mCheckBoxVip = null;
    target.mTextViewVipDiscountTitle = null;
    target.mTextViewVipDiscountValue = null;
    target.mLayoutCreditTitle = null;
    target.mCheckBoxCredit = null;
    target.mTextViewCreditCount = null;
    target.mTextViewCreditPrice = null;
    target.mLayoutCreditValue = null;
    target.mTextViewCreditValue = null;
    target.mLayoutCouponTitle = null;
    target.mCheckBoxCoupon = null;
    target.mLayoutCouponValue = null;
    target.mTextViewCouponValue = null;
  }
}
