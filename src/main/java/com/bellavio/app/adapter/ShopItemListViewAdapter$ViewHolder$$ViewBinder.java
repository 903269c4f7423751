package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

/**
 * Fills the holder fields by view id when ButterKnife.bind runs on an item_shop_list view.
 */
public class ShopItemListViewAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<ShopItemListViewAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final ShopItemListViewAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_list_image, "field 'image'");
    target.image = finder.castView(view, R.id.shop_list_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.shop_list_title, "field 'title'");
    target.title = finder.castView(view, R.id.shop_list_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.shop_list_price, "field 'price'");
    target.price = finder.castView(view, R.id.shop_list_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.shop_list_sold, "field 'saleCount'");
    target.saleCount = finder.castView(view, R.id.shop_list_sold, "field 'saleCount'");
  }

  @Override public void unbind(ShopItemListViewAdapter.ViewHolder target) {
    target.image = null;
    target.title = null;
    target.price = null;
    target.saleCount = null;
  }
}
