/*
 * Binds the search result fragment's four view fields to views in its layout, and clears them
 * again on unbind. bind asks the finder for each required view by id, then casts it into the
 * matching field of the target. unbind sets the same four fields back to null.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

// Generated code from Butter Knife. Do not modify!
public class SearchResultFragment$$ViewBinder implements ButterKnife.ViewBinder<SearchResultFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final SearchResultFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_addfavorite, "field 'mBtnFavorite'");
    target.mBtnFavorite = finder.castView(view, R.id.btn_addfavorite, "field 'mBtnFavorite'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.searchresult_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.searchresult_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.searchresult_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.searchresult_listview, "field 'mListView'");
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding its views once it is unbound.
   */
  @Override public void unbind(SearchResultFragment target) {
    target.mBtnFavorite = null;
    target.mDrawerLayout = null;
    target.mGridView = null;
    target.mListView = null;
  }
}
