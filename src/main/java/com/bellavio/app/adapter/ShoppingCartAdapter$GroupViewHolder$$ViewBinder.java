/*
 * Binds the check icon, shop name and freight views of a cart group row into the holder by id and
 * type, and unbind nulls them. A view that is absent or mismatched throws with the quoted field
 * name.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * Fills the holder fields by view id when ButterKnife.bind runs on an item_shoppingcart_group row.
 */
public class ShoppingCartAdapter$GroupViewHolder$$ViewBinder implements ButterKnife.ViewBinder<ShoppingCartAdapter.GroupViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final ShoppingCartAdapter.GroupViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingcart_group_check, "field 'check'");
    target.check = finder.castView(view, R.id.shoppingcart_group_check, "field 'check'");
    view = finder.findRequiredView(source, R.id.shoppingcart_group_name, "field 'name'");
    target.name = finder.castView(view, R.id.shoppingcart_group_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.shoppingcart_group_freight, "field 'freight'");
    target.freight = finder.castView(view, R.id.shoppingcart_group_freight, "field 'freight'");
  }

  /**
   * Releases the three view references so the holder no longer keeps the group row's views.
   */
  @Override public void unbind(ShoppingCartAdapter.GroupViewHolder target) {
    target.check = null;
    target.name = null;
    target.freight = null;
  }
}
