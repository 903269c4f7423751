/*
 * Decides what a tapped home advert banner opens. The advert at the clicked position in
 * HomeAdvertPagerFragment.adverts is checked by type: "webview" adverts open their URL in the
 * in-app browser, and every other type opens a topic screen.
 */
package com.bellavio.app.fragment;

import android.text.TextUtils;

import com.bellavio.app.model.Advert;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

class HomeAdvertBannerPageChangeListener implements AutoScrollViewPager.OnPageClickListener {
  final HomeAdvertPagerFragment fragment;

  HomeAdvertBannerPageChangeListener(HomeAdvertPagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onPageClick(AutoScrollViewPager pager, int position) {
    Advert advert = fragment.adverts.get(position);
    String type = advert.getType();
    // The comparison is case-sensitive, so "WebView" or any other value falls through to the topic
    // branch.
    if (type.equals("webview")) {
      String url = advert.getUrl();
      String title = advert.getTitle();
      IntentLauncher.startWebBrowserWithOptions(fragment.getActivity(), title, url, false, true,
          true);
    } else {
      AppLog.log("open topic activity");
      String imageUrl = advert.getImageUrl();
      int topicId = advert.getId();
      String topicName = advert.getTitle();
      String topicDesc = advert.getDesc();
      // Example: with an image URL of a.jpg and an empty big image URL, a.jpg becomes the topic
      // cover.
      String bigImageUrl = advert.getBigImageUrl();
      // When the big image is null or empty, the image URL is passed as the cover instead.
      String coverImage = (TextUtils.isEmpty(bigImageUrl)) ? imageUrl : bigImageUrl;
      IntentLauncher
          .startTopic(fragment.getActivity(), coverImage, topicDesc, topicId, topicName);
    }
  }
}
