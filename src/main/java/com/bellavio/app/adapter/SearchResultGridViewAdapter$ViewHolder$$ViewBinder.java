/*
 * Fills SearchResultGridViewAdapter.ViewHolder's image and price views from an
 * item_searchresult_grid cell and clears both on unbind. Binding fails with the field name if an
 * id is missing.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class SearchResultGridViewAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<SearchResultGridViewAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final SearchResultGridViewAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_product_image, "field 'mProductImage'");
    target.mProductImage = finder.castView(view, R.id.icon_product_image, "field 'mProductImage'");
    view = finder.findRequiredView(source, R.id.title_product_price, "field 'mProductPrice'");
    target.mProductPrice = finder.castView(view, R.id.title_product_price, "field 'mProductPrice'");
  }

  /**
   * After this the holder no longer references the cell's views.
   */
  @Override public void unbind(SearchResultGridViewAdapter.ViewHolder target) {
    target.mProductImage = null;
    target.mProductPrice = null;
  }
}
