/*
 * ButterKnife binder for WelcomeActivity: bind looks up the required page indicator view and
 * assigns it to the target's field, and unbind clears that field again.
 */
package com.bellavio.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WelcomeActivity$$ViewBinder implements ButterKnife.ViewBinder<WelcomeActivity> {
  @Override
  public void bind(final ButterKnife.Finder finder, final WelcomeActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, naming the field in its message.
    view = finder.findRequiredView(source, R.id.viewpager_indicator, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view, R.id.viewpager_indicator, "field 'pageIndicator'");
  }

  @Override
  public void unbind(WelcomeActivity target) {
    target.pageIndicator = null;
  }
}
