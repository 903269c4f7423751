/*
 * On bind, stores the country ListView in CountryListFragment.mListView and fails if the layout
 * lacks that id. On unbind, clears the field again.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bellavio.app.R;

public class CountryListFragment$$ViewBinder implements ViewBinder<CountryListFragment> {
  @Override public void bind(Finder finder, CountryListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.country_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.country_listview, "field 'mListView'");
  }

  @Override public void unbind(CountryListFragment target) {
    target.mListView = null;
  }
}
