/*
 * Binds the pull-to-refresh list and the empty-state text of MyFavoriteFragment from its
 * ButterKnife source and clears both on unbind; a missing id makes bind fail with the quoted field
 * name.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class MyFavoriteFragment$$ViewBinder<T extends com.bellavio.app.fragment.MyFavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.myfavorite_null_text, "field 'mTextViewEmpty'");
    target.mTextViewEmpty = finder.castView(view, R.id.myfavorite_null_text, "field 'mTextViewEmpty'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTextViewEmpty = null;
  }
}
