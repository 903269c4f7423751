/*
 * Binds the single cover image of RecommendTopicsAdapter.ViewHolder from an item_topictopic row
 * and clears it on unbind. Binding throws with the field name if the id is absent.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class RecommendTopicsAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<RecommendTopicsAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final RecommendTopicsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommendtopic_topiccover, "field 'mTopicView'");
    target.mTopicView = finder.castView(view, R.id.recommendtopic_topiccover, "field 'mTopicView'");
  }

  @Override public void unbind(RecommendTopicsAdapter.ViewHolder target) {
    target.mTopicView = null;
  }
}
