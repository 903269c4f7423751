/*
 * Binds the credits list: bind finds the required view with id creditsListView and casts it into
 * mListView, and unbind sets that field back to null.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class MyCreditTransactionsFragment$$ViewBinder implements ButterKnife.ViewBinder<MyCreditTransactionsFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final MyCreditTransactionsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.creditsListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.creditsListView, "field 'mListView'");
  }

  @Override public void unbind(MyCreditTransactionsFragment target) {
    target.mListView = null;
  }
}
