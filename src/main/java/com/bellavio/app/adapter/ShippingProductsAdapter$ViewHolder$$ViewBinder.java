/*
 * Binds the image, title and price views of a parcel product row into the holder by id and type,
 * and unbind nulls them. A missing or mismatched view fails with the quoted field name in the
 * error.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * Fills the holder fields by view id when ButterKnife.bind runs on an item_shipping_product row.
 */
public class ShippingProductsAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<ShippingProductsAdapter.ViewHolder> {
  /**
   * Each field's view is looked up and cast in turn, so the first missing one stops the binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final ShippingProductsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shipping_product_image, "field 'image'");
    target.image = finder.castView(view, R.id.shipping_product_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.shipping_product_title, "field 'title'");
    target.title = finder.castView(view, R.id.shipping_product_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.shipping_product_price, "field 'price'");
    target.price = finder.castView(view, R.id.shipping_product_price, "field 'price'");
  }

  /**
   * Clears all three references so the holder stops holding the row's views.
   */
  @Override public void unbind(ShippingProductsAdapter.ViewHolder target) {
    target.image = null;
    target.title = null;
    target.price = null;
  }
}
