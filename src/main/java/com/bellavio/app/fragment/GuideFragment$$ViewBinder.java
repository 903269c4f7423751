/*
 * Binds GuideFragment's auto-scrolling pager and its circle indicator to fields. It also gives
 * each of the three container views (estimate, rate, service) a click listener built from this
 * binder and the target. unbind clears only the two fields, so the click listeners stay on their
 * views. A missing id makes findRequiredView throw, naming the field or method in its message.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class GuideFragment$$ViewBinder implements ButterKnife.ViewBinder<GuideFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final GuideFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guideviewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.guideviewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.guideviewpager_indicator, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.guideviewpager_indicator, "field 'mPageIndicator'");
    view = finder.findRequiredView(source, R.id.guide_estimate_container, "method 'onBtnEstimateClicked'");
    view.setOnClickListener(new GuideEstimateListener(this, target));
    view = finder.findRequiredView(source, R.id.guide_rate_container, "method 'onBtnRateClicked'");
    view.setOnClickListener(new GuideRateListener(this, target));
    view = finder.findRequiredView(source, R.id.guide_service_container, "method 'onBtnServiceClicked'");
    view.setOnClickListener(new GuideServiceListener(this, target));
  }

  @Override public void unbind(GuideFragment target) {
    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
