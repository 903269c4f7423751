/*
 * Binds the fragment's grid and list pull-to-refresh views from the layout into its fields by id;
 * findRequiredView fails if either id is absent from the inflated view.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class SellerShopFragment$$ViewBinder implements ButterKnife.ViewBinder<SellerShopFragment> {
  @Override public void bind(ButterKnife.Finder finder, final SellerShopFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopcontent_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.shopcontent_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.shopcontent_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.shopcontent_listview, "field 'mListView'");
  }

  /**
   * Drops both view references, so bind must run again before the fields are used.
   */
  @Override public void unbind(SellerShopFragment target) {
    target.mGridView = null;
    target.mListView = null;
  }
}
