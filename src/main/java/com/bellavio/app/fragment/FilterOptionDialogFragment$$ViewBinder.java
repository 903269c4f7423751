/*
 * Connects FilterOptionDialogFragment's two price inputs and its reset and confirm buttons to
 * their fields in bind, and clears all four fields in unbind. Each lookup uses findRequiredView,
 * so a layout without one of these ids makes bind throw, with the quoted field name in the
 * message. castView then casts each view to the field's type, EditText or TextView.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class FilterOptionDialogFragment$$ViewBinder implements ButterKnife.ViewBinder<FilterOptionDialogFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final FilterOptionDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_price_low, "field 'mEditPriceLow'");
    target.mEditPriceLow = finder.castView(view, R.id.edit_price_low, "field 'mEditPriceLow'");
    view = finder.findRequiredView(source, R.id.edit_price_high, "field 'mEditPriceHigh'");
    target.mEditPriceHigh = finder.castView(view, R.id.edit_price_high, "field 'mEditPriceHigh'");
    view = finder.findRequiredView(source, R.id.btn_filteroption_reset, "field 'mTextViewRestCond'");
    target.mTextViewRestCond = finder.castView(view, R.id.btn_filteroption_reset, "field 'mTextViewRestCond'");
    view = finder.findRequiredView(source, R.id.btn_filteroption_confirm, "field 'mTextViewCommitCond'");
    target.mTextViewCommitCond = finder.castView(view, R.id.btn_filteroption_confirm, "field 'mTextViewCommitCond'");
  }

  @Override public void unbind(FilterOptionDialogFragment target) {
    target.mEditPriceLow = null;
    target.mEditPriceHigh = null;
    target.mTextViewRestCond = null;
    target.mTextViewCommitCond = null;
  }
}
