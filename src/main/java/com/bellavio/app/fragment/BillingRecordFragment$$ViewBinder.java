/*
 * Binds the view with id listview into BillingRecordFragment.mListView, casting it to the field's
 * type; unbind clears that field again.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class BillingRecordFragment$$ViewBinder implements ButterKnife.ViewBinder<com.bellavio.app.fragment.BillingRecordFragment> {
  @Override
  public void bind(final ButterKnife.Finder finder, final com.bellavio.app.fragment.BillingRecordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override
  public void unbind(com.bellavio.app.fragment.BillingRecordFragment target) {
    // Nulling the field drops the reference to the old layout's list view.
    target.mListView = null;
  }
}
