/*
 * Binds EstimateResultFragment's views: bind finds each required view in source by id, casts it
 * and stores it in the matching field, and unbind sets those fields back to null. findRequiredView
 * throws if an id is absent, and the quoted field name appears in its message.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class EstimateResultFragment$$ViewBinder implements ButterKnife.ViewBinder<EstimateResultFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final EstimateResultFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_country, "field 'mTextViewCountryName'");
    target.mTextViewCountryName = finder.castView(view, R.id.title_country, "field 'mTextViewCountryName'");
    view = finder.findRequiredView(source, R.id.title_weightandprice, "field 'mTextViewHint'");
    target.mTextViewHint = finder.castView(view, R.id.title_weightandprice, "field 'mTextViewHint'");
    view = finder.findRequiredView(source, R.id.estimateresult_listlayout, "field 'mResultContainer'");
    target.mResultContainer = finder.castView(view, R.id.estimateresult_listlayout, "field 'mResultContainer'");
  }

  @Override public void unbind(EstimateResultFragment target) {
    target.mTextViewCountryName = null;
    target.mTextViewHint = null;
    target.mResultContainer = null;
  }
}
