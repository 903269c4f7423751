/*
 * Connects CostEstimateFragment to its inflated layout. bind looks up seven required views by id,
 * stores each in the matching fragment field, and gives four of them click listeners that forward
 * to the fragment's handler methods. unbind clears the same seven fields, so the fragment no
 * longer points at views from a torn-down layout. bind has to run after the layout exists, because
 * findRequiredView fails for any id it cannot find and names the quoted field or method in its
 * error.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class CostEstimateFragment$$ViewBinder implements ViewBinder<CostEstimateFragment> {
  @Override public void bind(Finder finder, final CostEstimateFragment target, Object source) {
    View view;
    // Lookup and cast are separate steps: the first fails if the id is absent, and the second
    // fails if the view is not the declared field type. Each failure reports the quoted name.
    view = finder.findRequiredView(source, R.id.estimate_price, "field 'mEditTextTotalPrice'");
    target.mEditTextTotalPrice = finder.castView(view, R.id.estimate_price, "field 'mEditTextTotalPrice'");
    view = finder.findRequiredView(source, R.id.estimate_weight, "field 'mEditTextWeight'");
    target.mEditTextWeight = finder.castView(view, R.id.estimate_weight, "field 'mEditTextWeight'");
    // This view is both stored in a field and given a click handler, so the description string
    // names both.
    view = finder.findRequiredView(source, R.id.layout_choose_country, "field 'mLayoutChooseCountry' and method 'onChooseCountryClicked'");
    target.mLayoutChooseCountry = finder.castView(view, R.id.layout_choose_country, "field 'mLayoutChooseCountry'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one is handled,
    // so a quick double tap opens the country picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChooseCountryClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_estimatetable, "field 'mBtnEstimateTable' and method 'onEstimateWeightTableClicked'");
    target.mBtnEstimateTable = finder.castView(view, R.id.btn_estimatetable, "field 'mBtnEstimateTable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEstimateWeightTableClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_estimate_start, "field 'mBtnStartEstimate' and method 'onEstimateClicked'");
    target.mBtnStartEstimate = finder.castView(view, R.id.btn_estimate_start, "field 'mBtnStartEstimate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onEstimateClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cost_bottom, "field 'mTextViewFeeTable' and method 'onCheckFeeTableClicked'");
    target.mTextViewFeeTable = finder.castView(view, R.id.cost_bottom, "field 'mTextViewFeeTable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCheckFeeTableClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.estimate_country, "field 'mTextViewCountryName'");
    target.mTextViewCountryName = finder.castView(view, R.id.estimate_country, "field 'mTextViewCountryName'");
  }

  /**
   * Clears exactly the seven fields that bind assigned. The click listeners stay on the views, and
   * they still reference target.
   */
  @Override public void unbind(CostEstimateFragment target) {
    target.mEditTextTotalPrice = null;
    target.mEditTextWeight = null;
    target.mLayoutChooseCountry = null;
    target.mBtnEstimateTable = null;
    target.mBtnStartEstimate = null;
    target.mTextViewFeeTable = null;
    target.mTextViewCountryName = null;
  }
}
