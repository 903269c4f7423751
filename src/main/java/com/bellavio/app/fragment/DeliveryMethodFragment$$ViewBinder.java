/*
 * Wires the delivery screen's layout to its fragment. bind looks up each required view by id in
 * the source, casts it into the matching field, and attaches click listeners for the address row,
 * the contact button and the continue button. unbind clears only the view fields. The description
 * strings name the field or method that each lookup serves, so a missing view can be reported
 * against it.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bellavio.app.R;

public class DeliveryMethodFragment$$ViewBinder implements ViewBinder<DeliveryMethodFragment> {
  @Override
  public void bind(Finder finder, DeliveryMethodFragment target, Object source) {
    View view;
    // The address row backs both a field and a click handler, so it is looked up once and the same
    // view is used for the cast and the listener.
    view = finder.findRequiredView(source, R.id.orderway_top_layout, "field 'mLayoutAddress' and method 'onAddressClicked'");
    target.mLayoutAddress = finder.castView(view, R.id.orderway_top_layout, "field 'mLayoutAddress'");
    // According to the lookup's description, taps on this row go to the fragment's
    // onAddressClicked.
    view.setOnClickListener(new DeliveryMethodAddressListener(this, target));
    target.mTextViewName = finder.castView(finder.findRequiredView(source, R.id.addressname_tv, "field 'mTextViewName'"), R.id.addressname_tv, "field 'mTextViewName'");
    target.mTextViewPhone = finder.castView(finder.findRequiredView(source, R.id.telephone_tv, "field 'mTextViewPhone'"), R.id.telephone_tv, "field 'mTextViewPhone'");
    target.mTextViewCountry = finder.castView(finder.findRequiredView(source, R.id.country_tv, "field 'mTextViewCountry'"), R.id.country_tv, "field 'mTextViewCountry'");
    target.mTextViewAddress = finder.castView(finder.findRequiredView(source, R.id.address_tv, "field 'mTextViewAddress'"), R.id.address_tv, "field 'mTextViewAddress'");
    target.mLayoutMethods = finder.castView(finder.findRequiredView(source, R.id.list_layout, "field 'mLayoutMethods'"), R.id.list_layout, "field 'mLayoutMethods'");
    target.mLayoutBottom = finder.castView(finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'"), R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mProgressBarLoading = finder.castView(finder.findRequiredView(source, R.id.pb_loading, "field 'mProgressBarLoading'"), R.id.pb_loading, "field 'mProgressBarLoading'");
    target.mLayoutNoOrderWayLayout = finder.castView(finder.findRequiredView(source, R.id.noorderway_more_layout, "field 'mLayoutNoOrderWayLayout'"), R.id.noorderway_more_layout, "field 'mLayoutNoOrderWayLayout'");
    target.mLayoutRemark = finder.castView(finder.findRequiredView(source, R.id.orderway_remark_layout, "field 'mLayoutRemark'"), R.id.orderway_remark_layout, "field 'mLayoutRemark'");
    target.mEditTextRemark = finder.castView(finder.findRequiredView(source, R.id.orderway_remark, "field 'mEditTextRemark'"), R.id.orderway_remark, "field 'mEditTextRemark'");
    // These two buttons only get listeners and no field, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.service_message_btn, "method 'onContactServiceClicked'");
    view.setOnClickListener(new DeliveryMethodContactListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_orderway_next, "method 'onBtnContinueClicked'");
    view.setOnClickListener(new DeliveryMethodContinueListener(this, target));
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(DeliveryMethodFragment target) {
    target.mLayoutAddress = null;
    target.mTextViewName = null;
    target.mTextViewPhone = null;
    target.mTextViewCountry = null;
    target.mTextViewAddress = null;
    target.mLayoutMethods = null;
    target.mLayoutBottom = null;
    target.mProgressBarLoading = null;
    target.mLayoutNoOrderWayLayout = null;
    target.mLayoutRemark = null;
    target.mEditTextRemark = null;
  }
}
