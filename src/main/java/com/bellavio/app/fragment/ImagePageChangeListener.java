package com.bellavio.app.fragment;

import android.support.v4.view.ViewPager;

/**
 * Page listener handed to the slide indicator. The fragment keeps no page state, so nothing
 * happens on a page change.
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
  final ProductDetailImageSlidesFragment fragment;

  ImagePageChangeListener(ProductDetailImageSlidesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
