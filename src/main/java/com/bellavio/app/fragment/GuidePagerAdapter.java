/*
 * Supplies GuideFragment's banner pager with one centre-cropped ImageView per entry in
 * fragment.pages, reading the list live, so the count always matches its current size.
 */
package com.bellavio.app.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellavio.app.R;
import com.bellavio.app.model.GuidePage;

class GuidePagerAdapter extends PagerAdapter {
  final GuideFragment fragment;

  GuidePagerAdapter(GuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override public int getCount() {
    return fragment.pages.size();
  }

  /**
   * instantiateItem returns the ImageView itself as the page key, so identity comparison is enough
   * to match a view to its page.
   */
  @Override public boolean isViewFromObject(android.view.View view, Object object) {
    return view == object;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    ImageView item = new ImageView(container.getContext());
    item.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // The default image is set first and only replaced when the page entry is non-null, so a null
    // entry keeps it.
    item.setImageResource(R.mipmap.img_freight_default_3);
    container.addView(item);

    GuidePage page = fragment.pages.get(position);
    if (page != null) {
      item.setImageResource(page.getImageResId());
    }

    return item;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
