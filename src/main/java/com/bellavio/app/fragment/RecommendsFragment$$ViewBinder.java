/*
 * Binds RecommendsFragment's two views by id from the source into its fields, and sets both fields
 * back to null on unbind. Each quoted field name only labels the error raised when that required
 * view is missing.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class RecommendsFragment$$ViewBinder implements ButterKnife.ViewBinder<RecommendsFragment> {
  @Override
  public void bind(ButterKnife.Finder finder, final RecommendsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pulltorefresh_container, "field 'mPullToRefreshScrollView'");
    target.mPullToRefreshScrollView = finder.castView(view, R.id.pulltorefresh_container, "field 'mPullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.container_recommend_topics, "field 'mContainerRecommends'");
    // No cast is needed here because the field is a plain View.
    target.mContainerRecommends = view;
  }

  @Override
  public void unbind(RecommendsFragment target) {
    target.mPullToRefreshScrollView = null;
    target.mContainerRecommends = null;
  }
}
