/*
 * Assigns RecommendTopicAdapter.ViewHolder's image, title and price views from an inflated
 * item_topicproduct row and nulls them on unbind. ButterKnife.bind in the holder's constructor is
 * what runs bind.
 */
package com.bellavio.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class RecommendTopicAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<RecommendTopicAdapter.ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final RecommendTopicAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the row lacks the id, and castView
    // casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.img_product, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.img_product, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.name_product, "field 'productTitle'");
    target.productTitle = finder.castView(view, R.id.name_product, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.price_product, "field 'productCurrencyAmt'");
    target.productCurrencyAmt = finder.castView(view, R.id.price_product, "field 'productCurrencyAmt'");
  }

  @Override public void unbind(RecommendTopicAdapter.ViewHolder target) {
    target.productImage = null;
    target.productTitle = null;
    target.productCurrencyAmt = null;
  }
}
