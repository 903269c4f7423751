/*
 * Binds the four view fields of a favorites row holder to the views found under the given source,
 * and clears them again on unbind. Each field is looked up by resource id and then cast to its
 * declared widget type.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class FavoritesAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<FavoritesAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final FavoritesAdapter.ViewHolder target, Object source) {
    View view;
    // This is a required lookup: ButterKnife throws an exception quoting the field description if
    // the source lacks this id.
    view = finder.findRequiredView(source, R.id.favorite_product_img, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.favorite_product_img, "field 'image'");
    view = finder.findRequiredView(source, R.id.favorite_product_name, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.favorite_product_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.favorite_product_price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.favorite_product_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.favorite_product_item_hide, "field 'hideLayout'");
    target.hideLayout = (RelativeLayout) finder.castView(view, R.id.favorite_product_item_hide, "field 'hideLayout'");
  }

  /**
   * Nulls every field so the holder no longer keeps references to the row's views.
   */
  @Override public void unbind(FavoritesAdapter.ViewHolder target) {
    target.image = null;
    target.title = null;
    target.price = null;
    target.hideLayout = null;
  }
}
