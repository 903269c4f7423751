/*
 * Binds MyCouponFragment's views. bind looks up five required views by id in source and casts each
 * into the matching fragment field. unbind sets the same five fields back to null, so the fragment
 * does not keep the old view tree once it is released.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class MyCouponFragment$$ViewBinder implements ButterKnife.ViewBinder<MyCouponFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final MyCouponFragment target, Object source) {
    View view;
    // castView converts the found View to each field's declared type, so a layout whose view at
    // that id has a different class fails at bind time with the given field description.
    view = finder.findRequiredView(source, R.id.voucher_head_layout, "field 'mLayoutHead'");
    target.mLayoutHead = finder.castView(view, R.id.voucher_head_layout, "field 'mLayoutHead'");
    view = finder.findRequiredView(source, R.id.voucher_head_title, "field 'mTextViewNumHint'");
    target.mTextViewNumHint = finder.castView(view, R.id.voucher_head_title, "field 'mTextViewNumHint'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.voucher_headdetail_layout, "field 'mLayoutCouponIntro'");
    target.mLayoutCouponIntro = finder.castView(view, R.id.voucher_headdetail_layout, "field 'mLayoutCouponIntro'");
    view = finder.findRequiredView(source, R.id.voucher_null_layout, "field 'mLayoutEmpty'");
    target.mLayoutEmpty = finder.castView(view, R.id.voucher_null_layout, "field 'mLayoutEmpty'");
  }

  @Override public void unbind(MyCouponFragment target) {
    target.mLayoutHead = null;
    target.mTextViewNumHint = null;
    target.mListview = null;
    target.mLayoutCouponIntro = null;
    target.mLayoutEmpty = null;
  }
}
