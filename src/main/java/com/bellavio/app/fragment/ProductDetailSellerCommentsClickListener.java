/*
 * Routes a seller-comments button click, with its view, to the product detail fragment; the
 * debouncing base class drops rapid repeat taps.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductDetailSellerCommentsClickListener extends DebouncingOnClickListener {
    final ProductDetailFragment$$ViewBinder binder;
    final ProductDetailFragment fragment;

    ProductDetailSellerCommentsClickListener(ProductDetailFragment$$ViewBinder viewBinder, ProductDetailFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBtnSellerCommentsClicked(v);
    }
}
