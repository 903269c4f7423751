/*
 * Binds the four text views of a parcel record row into the holder by id, casting each to the
 * field's type, and unbind nulls the same four fields. A missing or mismatched view throws an
 * error that carries the quoted field name.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * Fills the holder fields by view id when ButterKnife.bind runs on an item_shippment_record row.
 */
public class ShippmentRecordsAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<ShippmentRecordsAdapter.ViewHolder> {
  /**
   * Lookups run in field order, so the first view the layout lacks stops the rest from being
   * bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final ShippmentRecordsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shippment_record_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.shippment_record_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.shippment_record_state, "field 'state'");
    target.state = finder.castView(view, R.id.shippment_record_state, "field 'state'");
    view = finder.findRequiredView(source, R.id.shippment_record_time, "field 'time'");
    target.time = finder.castView(view, R.id.shippment_record_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.shippment_record_recipient, "field 'recipient'");
    target.recipient = finder.castView(view, R.id.shippment_record_recipient, "field 'recipient'");
  }

  /**
   * Drops all four view references held by the holder.
   */
  @Override public void unbind(ShippmentRecordsAdapter.ViewHolder target) {
    target.orderId = null;
    target.state = null;
    target.time = null;
    target.recipient = null;
  }
}
