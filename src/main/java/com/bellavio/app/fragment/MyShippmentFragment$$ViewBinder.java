/*
 * Binds MyShippmentFragment's list and empty-text fields to the views with those ids in the given
 * source. It fails with the quoted description if either view is missing, and unbind sets both
 * fields back to null.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class MyShippmentFragment$$ViewBinder implements ButterKnife.ViewBinder<MyShippmentFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final MyShippmentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.myship_null_text, "field 'mEmptyText'");
    target.mEmptyText = finder.castView(view, R.id.myship_null_text, "field 'mEmptyText'");
  }

  @Override public void unbind(MyShippmentFragment target) {
    target.mListView = null;
    target.mEmptyText = null;
  }
}
