/*
 * Connects ChildCategoryFragment to its layout: bind looks up the required sticky-header grid by
 * id and stores it in mGridView, and unbind sets that field back to null.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class ChildCategoryFragment$$ViewBinder<T extends com.bellavio.app.fragment.ChildCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.childcategory_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.childcategory_gridview, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}
