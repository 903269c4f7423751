/*
 * Reacts to a tap on a product image slide by logging the tapped page index. It opens nothing and
 * changes no state.
 */
package com.bellavio.app.fragment;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

import com.bellavio.app.util.AppLog;

class ImageSlideClickListener implements AutoScrollViewPager.OnPageClickListener {
	final ProductDetailImageSlidesFragment fragment;

	ImageSlideClickListener(ProductDetailImageSlidesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageClick(AutoScrollViewPager view, int which) {
		AppLog.log("ProductDetailImageSlidesFragment onclick: " + which);
	}
}
