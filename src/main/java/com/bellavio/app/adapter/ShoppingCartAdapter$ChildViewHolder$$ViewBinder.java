/*
 * Binds the check icon, image, title, sku and price views of a cart item row into the holder by id
 * and type, and unbind releases the five fields again. A missing or mismatched view throws an
 * error that carries the quoted field name.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * Fills the holder fields by view id when ButterKnife.bind runs on an item_shoppingcart_child row.
 */
public class ShoppingCartAdapter$ChildViewHolder$$ViewBinder implements ButterKnife.ViewBinder<ShoppingCartAdapter.ChildViewHolder> {
  /**
   * The check view is cast to the holder's ImageView field, so the layout must use an ImageView or
   * a subclass there, not a CheckBox.
   */
  @Override public void bind(final ButterKnife.Finder finder, final ShoppingCartAdapter.ChildViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingcart_child_check, "field 'check'");
    target.check = finder.castView(view, R.id.shoppingcart_child_check, "field 'check'");
    view = finder.findRequiredView(source, R.id.shoppingcart_child_image, "field 'image'");
    target.image = finder.castView(view, R.id.shoppingcart_child_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.shoppingcart_child_title, "field 'title'");
    target.title = finder.castView(view, R.id.shoppingcart_child_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.shoppingcart_child_sku, "field 'sku'");
    target.sku = finder.castView(view, R.id.shoppingcart_child_sku, "field 'sku'");
    view = finder.findRequiredView(source, R.id.shoppingcart_child_price, "field 'price'");
    target.price = finder.castView(view, R.id.shoppingcart_child_price, "field 'price'");
  }

  /**
   * Clears all five references to the row's views.
   */
  @Override public void unbind(ShoppingCartAdapter.ChildViewHolder target) {
    target.check = null;
    target.image = null;
    target.title = null;
    target.sku = null;
    target.price = null;
  }
}
