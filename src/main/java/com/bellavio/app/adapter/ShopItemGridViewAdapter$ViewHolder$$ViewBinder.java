/*
 * Binds the image, title, price and sold count views into the holder by id, casting each to its
 * field's type, and fails with the quoted field name when one is missing or mismatched. Since
 * lookups go by id only, the same binding serves the list adapter's item_shop_list layout, as long
 * as that layout carries these four ids.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * Fills the holder fields by view id when ButterKnife.bind runs on an item_baoyou view.
 */
public class ShopItemGridViewAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<ShopItemGridViewAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final ShopItemGridViewAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'image'");
    target.image = finder.castView(view, R.id.product_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'title'");
    target.title = finder.castView(view, R.id.product_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'price'");
    target.price = finder.castView(view, R.id.product_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.product_count, "field 'saleCount'");
    target.saleCount = finder.castView(view, R.id.product_count, "field 'saleCount'");
  }

  /**
   * Nulls the four view references.
   */
  @Override public void unbind(ShopItemGridViewAdapter.ViewHolder target) {
    target.image = null;
    target.title = null;
    target.price = null;
    target.saleCount = null;
  }
}
