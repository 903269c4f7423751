/*
 * Supplies HomeAdvertPagerFragment's banner pager with one centre-cropped ImageView per advert in
 * fragment.adverts, read live, and loads each advert's image URL into it through Universal Image
 * Loader.
 */
package com.bellavio.app.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.model.Advert;
import com.bellavio.app.util.ImageOptions;

class HomeAdvertPagerAdapter extends PagerAdapter {
  final HomeAdvertPagerFragment fragment;

  HomeAdvertPagerAdapter(HomeAdvertPagerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public int getCount() {
    return fragment.adverts.size();
  }

  /**
   * instantiateItem returns the ImageView itself as the page key, so identity comparison matches a
   * view to its page.
   */
  @Override public boolean isViewFromObject(android.view.View view, Object object) {
    return view == object;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    ImageView item = new ImageView(container.getContext());
    item.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // A default image is shown at once; it stays when the advert entry is null, and otherwise
    // remains until the image loader replaces it.
    item.setImageResource(R.mipmap.img_freight_default_3);
    container.addView(item);

    Advert advert = fragment.adverts.get(position);
    if (advert != null) {
      ImageLoader.getInstance()
          .displayImage(advert.getImageUrl(), item, ImageOptions.createImageOptions());
    }

    return item;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
