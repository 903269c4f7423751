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
    // Only an exact, case-sensitive "webview" type opens the advert URL; every other type opens a
    // topic.
    if (type.equals("webview")) {
      String url = advert.getUrl();
      String title = advert.getTitle();
      IntentLauncher.startWebBrowserWithOptions(fragment.getActivity(), title, url, false, true,
          true);
    } else {
      AppLog.log("open topic activity");
      String imageUrl = advert.getImageUrl();
      int topicType = advert.getTopicType();
      String topicUrl = advert.getTitle();
      String topicId = advert.getTopicId();
      String topicTitle = advert.getTopicTitle();
      // When the topic title is null or empty, the image URL is passed as the display name
      // instead.
      String displayName = (TextUtils.isEmpty(topicTitle)) ? imageUrl : topicTitle;
      IntentLauncher
          .startTopic(fragment.getActivity(), displayName, topicId, topicType, topicUrl);
    }
  }
}
