/*
 * Connects the seven view fields of MyOrderArrivedProductAdapter.ViewHolder to the views of a row
 * inflated by that adapter, and clears them on unbind.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class MyOrderArrivedProductAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<MyOrderArrivedProductAdapter.ViewHolder> {
  /**
   * Each id is found with findRequiredView, which fails and names the quoted field when the view
   * is absent. castView then casts it to the field's type, so showDetail must be a RelativeLayout
   * and checkBox a CheckBox.
   */
  @Override public void bind(final ButterKnife.Finder finder, final MyOrderArrivedProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_product_check, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.order_product_check, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.order_product_img, "field 'productImg'");
    target.productImg = finder.castView(view, R.id.order_product_img, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.order_list_item_text, "field 'productTitle'");
    target.productTitle = finder.castView(view, R.id.order_list_item_text, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.order_view_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.order_view_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.arrived_weight_tv, "field 'productWeight'");
    target.productWeight = finder.castView(view, R.id.arrived_weight_tv, "field 'productWeight'");
    // arrowLayout is the row area that getView gives a click listener.
    view = finder.findRequiredView(source, R.id.arrowLayout, "field 'showDetail'");
    target.showDetail = finder.castView(view, R.id.arrowLayout, "field 'showDetail'");
    view = finder.findRequiredView(source, R.id.freight_id_num, "field 'idnum'");
    target.idnum = finder.castView(view, R.id.freight_id_num, "field 'idnum'");
  }

  /**
   * Nulls each bound view. The holder's int position is not a bound view and is left as it is.
   */
  @Override public void unbind(MyOrderArrivedProductAdapter.ViewHolder target) {
    target.checkBox = null;
    target.productImg = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productWeight = null;
    target.showDetail = null;
    target.idnum = null;
  }
}
