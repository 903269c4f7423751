/*
 * Looks up the two pager views in the fragment's layout by id and stores them in the fragment's
 * fields. unbind sets both back to null, so the fragment's views are usable only between bind and
 * unbind.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.viewpagerindicator.CirclePageIndicator;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

public class HomeAdvertPagerFragment$$ViewBinder implements ButterKnife.ViewBinder<HomeAdvertPagerFragment> {

  @Override public void bind(final ButterKnife.Finder finder, final HomeAdvertPagerFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message when the id is
    // absent, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.<AutoScrollViewPager>castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.viewpager_indicator, "field 'mPageIndicator'");
    target.mPageIndicator = finder.<CirclePageIndicator>castView(view, R.id.viewpager_indicator, "field 'mPageIndicator'");
  }

  @Override public void unbind(HomeAdvertPagerFragment target) {
    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
