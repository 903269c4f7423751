/*
 * Runs the add-to-cart action with a null view, because no button view starts this path.
 */
package com.bellavio.app.fragment;

class ProductDetailAddToCartRunnable implements Runnable {
    final ProductDetailFragment fragment;

    ProductDetailAddToCartRunnable(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onBtnAddToCartClicked(null);
    }
}
