/*
 * Opens the web page for a tapped guide banner: the page at the clicked position in
 * GuideFragment.pages supplies the title and href given to IntentLauncher.startWebBrowser.
 */
package com.bellavio.app.fragment;

import com.bellavio.app.model.GuidePage;
import com.bellavio.app.util.IntentLauncher;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

class GuideBannerPageChangeListener implements AutoScrollViewPager.OnPageClickListener {
  final GuideFragment fragment;

  GuideBannerPageChangeListener(GuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onPageClick(AutoScrollViewPager pager, int position) {
    GuidePage page = fragment.pages.get(position);
    String href = page.getHref();
    String title = page.getTitle();
    IntentLauncher.startWebBrowser(fragment.getActivity(), title, href);
  }
}
