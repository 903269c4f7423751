/*
 * Connects the twelve view fields of OrderAddressListAdapter.ViewHolder to the views of an
 * inflated address row, and clears them on unbind.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class OrderAddressListAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<OrderAddressListAdapter.ViewHolder> {
  /**
   * Each field is looked up with findRequiredView, which fails and names the quoted field when the
   * id is absent, then cast with castView to the declared type. The layout must supply a Button
   * for btnSel, ImageViews for btnEdit and btnDel, and RelativeLayouts for both containers.
   */
  @Override public void bind(final ButterKnife.Finder finder, final OrderAddressListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_order_all, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.layout_order_all, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.order_name_tv, "field 'username'");
    target.username = finder.castView(view, R.id.order_name_tv, "field 'username'");
    view = finder.findRequiredView(source, R.id.order_phone_tv, "field 'phone'");
    target.phone = finder.castView(view, R.id.order_phone_tv, "field 'phone'");
    view = finder.findRequiredView(source, R.id.order_address_tv, "field 'address'");
    target.address = finder.castView(view, R.id.order_address_tv, "field 'address'");
    view = finder.findRequiredView(source, R.id.order_country_tv, "field 'country'");
    target.country = finder.castView(view, R.id.order_country_tv, "field 'country'");
    view = finder.findRequiredView(source, R.id.order_zipcode_tv, "field 'zipcode'");
    target.zipcode = finder.castView(view, R.id.order_zipcode_tv, "field 'zipcode'");
    view = finder.findRequiredView(source, R.id.order_state_tv, "field 'state'");
    target.state = finder.castView(view, R.id.order_state_tv, "field 'state'");
    view = finder.findRequiredView(source, R.id.img_order_select, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.img_order_select, "field 'indicator'");
    // layout_order_edit holds the action buttons, and the adapter shows it only for the selected
    // address.
    view = finder.findRequiredView(source, R.id.layout_order_edit, "field 'layoutBtns'");
    target.layoutBtns = finder.castView(view, R.id.layout_order_edit, "field 'layoutBtns'");
    // getView attaches a click listener to each of these three buttons.
    view = finder.findRequiredView(source, R.id.btn_order_confirm, "field 'btnSel'");
    target.btnSel = finder.castView(view, R.id.btn_order_confirm, "field 'btnSel'");
    view = finder.findRequiredView(source, R.id.btn_order_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_order_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btn_order_del, "field 'btnDel'");
    target.btnDel = finder.castView(view, R.id.btn_order_del, "field 'btnDel'");
  }

  /**
   * Nulls every field bound above, in the same order, so a field added to bind needs a line here
   * as well.
   */
  @Override public void unbind(OrderAddressListAdapter.ViewHolder target) {
    target.layoutContainer = null;
    target.username = null;
    target.phone = null;
    target.address = null;
    target.country = null;
    target.zipcode = null;
    target.state = null;
    target.indicator = null;
    target.layoutBtns = null;
    target.btnSel = null;
    target.btnEdit = null;
    target.btnDel = null;
  }
}
