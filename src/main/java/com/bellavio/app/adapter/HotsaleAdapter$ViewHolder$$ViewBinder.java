/*
 * Binds the image, title, price and sold-count fields of a hot-sale row holder to views in the
 * source by resource id, casting each to its widget type, and nulls them all on unbind.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class HotsaleAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<HotsaleAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final HotsaleAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the id is missing, so the row
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.product_image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.product_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.product_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.product_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.product_count, "field 'saleCount'");
    target.saleCount = (TextView) finder.castView(view, R.id.product_count, "field 'saleCount'");
  }

  @Override public void unbind(HotsaleAdapter.ViewHolder target) {
    target.image = null;
    target.title = null;
    target.price = null;
    target.saleCount = null;
  }
}
