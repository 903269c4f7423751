/*
 * Connects a RecommendedTopicFragment to its layout. bind looks up the "look all" text view, the
 * horizontal list and the title text view by id, and stores each in its field. It also sends
 * clicks on the "look all" view to onClickLookAll. unbind sets the three fields to null; the click
 * listener stays on the view.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;
import com.meetme.android.horizontallistview.HorizontalListView;

public class RecommendedTopicFragment$$ViewBinder implements ButterKnife.ViewBinder<RecommendedTopicFragment> {
  @Override public void bind(ButterKnife.Finder finder, final RecommendedTopicFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommendtopic_lookall, "field 'mTextViewLookAll' and method 'onClickLookAll'");
    target.mTextViewLookAll = finder.castView(view, R.id.recommendtopic_lookall, "field 'mTextViewLookAll'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // onClickLookAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLookAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommendtopic_hlist, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recommendtopic_hlist, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.recommendtopic_title, "field 'mTopicTitle'");
    target.mTopicTitle = finder.castView(view, R.id.recommendtopic_title, "field 'mTopicTitle'");
  }

  @Override public void unbind(RecommendedTopicFragment target) {
    target.mTextViewLookAll = null;
    target.mListView = null;
    target.mTopicTitle = null;
  }
}
