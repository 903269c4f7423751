/*
 * Binds a RecommendedTopicsFragment to its layout. bind finds the required horizontal list by id,
 * casts it and assigns it to mListView. unbind sets that field back to null.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.meetme.android.horizontallistview.HorizontalListView;

public class RecommendedTopicsFragment$$ViewBinder implements ButterKnife.ViewBinder<RecommendedTopicsFragment> {
  @Override public void bind(ButterKnife.Finder finder, final RecommendedTopicsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommendtopic_hlist, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recommendtopic_hlist, "field 'mListView'");
  }

  @Override public void unbind(RecommendedTopicsFragment target) {
    target.mListView = null;
  }
}
