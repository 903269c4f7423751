/*
 * Looks up each required view of a search result row by id, casts it to the holder field's
 * declared type and stores it there, and unbind nulls the same three fields. The quoted field name
 * passed with each lookup goes into the error thrown when a view is missing or has the wrong type.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * Fills the holder fields by view id when ButterKnife.bind runs on an item_searchresult_list row.
 */
public class SearchResultListViewAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<SearchResultListViewAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final SearchResultListViewAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchresult_list_image, "field 'mProductImage'");
    target.mProductImage = finder.castView(view, R.id.searchresult_list_image, "field 'mProductImage'");
    view = finder.findRequiredView(source, R.id.searchresult_list_title, "field 'mProductTitle'");
    target.mProductTitle = finder.castView(view, R.id.searchresult_list_title, "field 'mProductTitle'");
    view = finder.findRequiredView(source, R.id.searchresult_list_price, "field 'mProductPrice'");
    target.mProductPrice = finder.castView(view, R.id.searchresult_list_price, "field 'mProductPrice'");
  }

  /**
   * Releases the row's views from the holder.
   */
  @Override public void unbind(SearchResultListViewAdapter.ViewHolder target) {
    target.mProductImage = null;
    target.mProductTitle = null;
    target.mProductPrice = null;
  }
}
