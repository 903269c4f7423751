/*
 * Runs the buy-now action with a null view, because no button view starts this path.
 */
package com.bellavio.app.fragment;

class ProductDetailBuyNowRunnable implements Runnable {
    final ProductDetailFragment fragment;

    ProductDetailBuyNowRunnable(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onBtnBuyNowClicked(null);
    }
}
