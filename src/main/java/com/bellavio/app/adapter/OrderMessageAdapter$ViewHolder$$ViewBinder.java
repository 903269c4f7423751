/*
 * Copies the six views that OrderMessageAdapter.ViewHolder needs out of an inflated message row
 * into the holder's fields, and clears them again. ButterKnife.bind in the holder's constructor
 * looks up this class by the holder's name and calls bind; unbind is the reverse step.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class OrderMessageAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<OrderMessageAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final OrderMessageAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row, so a layout change that drops any
    // of these ids fails at bind time instead of leaving a null field. The quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.meaagse_item_user, "field 'layoutUser'");
    target.layoutUser = finder.castView(view, R.id.meaagse_item_user, "field 'layoutUser'");
    view = finder.findRequiredView(source, R.id.message_detail_item_nickName, "field 'userNick'");
    target.userNick = finder.castView(view, R.id.message_detail_item_nickName, "field 'userNick'");
    view = finder.findRequiredView(source, R.id.message_detail_item_content, "field 'userSay'");
    target.userSay = finder.castView(view, R.id.message_detail_item_content, "field 'userSay'");
    view = finder.findRequiredView(source, R.id.message_item_service, "field 'layoutService'");
    target.layoutService = finder.castView(view, R.id.message_item_service, "field 'layoutService'");
    view = finder.findRequiredView(source, R.id.message_detail_service_item_nickName, "field 'serviceNick'");
    target.serviceNick = finder.castView(view, R.id.message_detail_service_item_nickName, "field 'serviceNick'");
    view = finder.findRequiredView(source, R.id.message_detail_service_item_content, "field 'serviceSay'");
    target.serviceSay = finder.castView(view, R.id.message_detail_service_item_content, "field 'serviceSay'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(OrderMessageAdapter.ViewHolder target) {
    target.layoutUser = null;
    target.userNick = null;
    target.userSay = null;
    target.layoutService = null;
    target.serviceNick = null;
    target.serviceSay = null;
  }
}
