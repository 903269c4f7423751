/*
 * Binds the eight view fields of a coupon row holder to views in the source by resource id, and
 * nulls all eight on unbind. The fields are the code, source, background image, status stamp,
 * amount, used label, detail and validity text. Each lookup is required and each result is cast to
 * the field's declared type.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class MyCouponAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<MyCouponAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final MyCouponAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_coupon_code, "field 'couponCode'");
    target.couponCode = (TextView) finder.castView(view, R.id.item_coupon_code, "field 'couponCode'");
    view = finder.findRequiredView(source, R.id.item_coupon_source, "field 'couponSource'");
    target.couponSource = (TextView) finder.castView(view, R.id.item_coupon_source, "field 'couponSource'");
    // The background field is bound to the view with the denomination id, not to an id named after
    // the background.
    view = finder.findRequiredView(source, R.id.item_coupon_denomination, "field 'background'");
    target.background = (ImageView) finder.castView(view, R.id.item_coupon_denomination, "field 'background'");
    view = finder.findRequiredView(source, R.id.item_coupon_status, "field 'couponStatus'");
    target.couponStatus = (ImageView) finder.castView(view, R.id.item_coupon_status, "field 'couponStatus'");
    view = finder.findRequiredView(source, R.id.item_coupon_amount, "field 'amount'");
    target.amount = (TextView) finder.castView(view, R.id.item_coupon_amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.item_coupon_used, "field 'used'");
    target.used = (TextView) finder.castView(view, R.id.item_coupon_used, "field 'used'");
    view = finder.findRequiredView(source, R.id.item_coupon_detail, "field 'detail'");
    target.detail = (TextView) finder.castView(view, R.id.item_coupon_detail, "field 'detail'");
    // Likewise, the expire field is bound to the overdue-named id, and the adapter writes the
    // validity range into it.
    view = finder.findRequiredView(source, R.id.item_coupon_overdue, "field 'expire'");
    target.expire = (TextView) finder.castView(view, R.id.item_coupon_overdue, "field 'expire'");
  }

  /**
   * Clearing every field releases the holder's references to the row views.
   */
  @Override public void unbind(MyCouponAdapter.ViewHolder target) {
    target.couponCode = null;
    target.couponSource = null;
    target.background = null;
    target.couponStatus = null;
    target.amount = null;
    target.used = null;
    target.detail = null;
    target.expire = null;
  }
}
