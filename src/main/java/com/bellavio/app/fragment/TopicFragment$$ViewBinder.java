/*
 * Copies the five views of a TopicFragment layout into the fragment's fields and later clears
 * them. For each field, bind asks the finder for a required view by id in source, then casts it to
 * the field's type, passing a description that names the field for the finder's messages. unbind
 * sets the same five fields back to null so the fragment stops referring to the old views.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class TopicFragment$$ViewBinder implements ButterKnife.ViewBinder<TopicFragment> {

  public void bind(ButterKnife.Finder finder, TopicFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pulltorefresh_container, "field 'mPullToRefreshScrollView'");
    target.mPullToRefreshScrollView = finder.castView(view, R.id.pulltorefresh_container, "field 'mPullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.topic_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.topic_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.topic_top, "field 'mTopicTop'");
    target.mTopicTop = finder.castView(view, R.id.topic_top, "field 'mTopicTop'");
    view = finder.findRequiredView(source, R.id.topic_image, "field 'mTopicImageView'");
    target.mTopicImageView = finder.castView(view, R.id.topic_image, "field 'mTopicImageView'");
    view = finder.findRequiredView(source, R.id.topic_desc, "field 'mTopicDescTextView'");
    target.mTopicDescTextView = finder.castView(view, R.id.topic_desc, "field 'mTopicDescTextView'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  public void unbind(TopicFragment target) {
    target.mPullToRefreshScrollView = null;
    target.mGridView = null;
    target.mTopicTop = null;
    target.mTopicImageView = null;
    target.mTopicDescTextView = null;
  }
}
