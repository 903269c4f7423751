/*
 * Routes an add-to-cart click, with its view, to the product detail fragment; the debouncing base
 * class drops rapid repeat taps.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProductDetailAddToCartClickListener extends DebouncingOnClickListener {
    final ProductDetailFragment$$ViewBinder binder;
    final ProductDetailFragment fragment;

    ProductDetailAddToCartClickListener(ProductDetailFragment$$ViewBinder viewBinder, ProductDetailFragment fragment) {
        this.binder = viewBinder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBtnAddToCartClicked(v);
    }
}
