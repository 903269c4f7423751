/*
 * Binds the icon, amount, time and note fields of a credit-log row holder to views in the source
 * by resource id, casting each to its widget type, and nulls them all on unbind.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class MyCreditsListAdapater$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<MyCreditsListAdapater.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final MyCreditsListAdapater.ViewHolder target, Object source) {
    View view;
    // Each required lookup throws an exception naming the field if the row layout lacks the id.
    view = finder.findRequiredView(source, R.id.credit_item_credit, "field 'iconType'");
    target.iconType = (ImageView) finder.castView(view, R.id.credit_item_credit, "field 'iconType'");
    view = finder.findRequiredView(source, R.id.credit_item_creditamt, "field 'num'");
    target.num = (TextView) finder.castView(view, R.id.credit_item_creditamt, "field 'num'");
    view = finder.findRequiredView(source, R.id.credit_item_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.credit_item_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.credit_item_note, "field 'note'");
    target.note = (TextView) finder.castView(view, R.id.credit_item_note, "field 'note'");
  }

  /**
   * After this the holder keeps no view references.
   */
  @Override public void unbind(MyCreditsListAdapater.ViewHolder target) {
    target.iconType = null;
    target.num = null;
    target.time = null;
    target.note = null;
  }
}
