/*
 * Connects a ProductDetailImageSlidesFragment to its layout. bind finds the required
 * auto-scrolling pager and the circle page indicator by id, casts them and assigns them to
 * mViewPager and mViewPagerIndicator. unbind sets both fields back to null, so the fragment keeps
 * no reference to those views.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.viewpagerindicator.CirclePageIndicator;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

public class ProductDetailImageSlidesFragment$$ViewBinder implements ButterKnife.ViewBinder<ProductDetailImageSlidesFragment> {
  @Override public void bind(ButterKnife.Finder finder, final ProductDetailImageSlidesFragment target, Object source) {
    View view;
    // Each lookup passes the field's name, so an error about a missing view says which field it
    // was for.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.viewpager_indicator, "field 'mViewPagerIndicator'");
    target.mViewPagerIndicator = finder.castView(view, R.id.viewpager_indicator, "field 'mViewPagerIndicator'");
  }

  @Override public void unbind(ProductDetailImageSlidesFragment target) {
    target.mViewPager = null;
    target.mViewPagerIndicator = null;
  }
}
