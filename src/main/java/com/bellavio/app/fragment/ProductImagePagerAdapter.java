/*
 * Supplies the product image slider with one ImageView per entry in the fragment's images list.
 * Each page shows a bundled placeholder until the shared ImageLoader fills it in.
 */
package com.bellavio.app.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.util.ImageOptions;

class ProductImagePagerAdapter extends PagerAdapter {
	final ProductDetailImageSlidesFragment fragment;

	ProductImagePagerAdapter(ProductDetailImageSlidesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count is read live from the fragment, so the adapter must be notified after the
		// images list changes.
		return fragment.images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the page view itself, so object identity is the whole test.
		return view == obj;
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object obj) {
		// Removes the same view object that instantiateItem added and returned.
		view.removeView((View) obj);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		ImageView imageView = new ImageView(view.getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The placeholder shows at once and stays in place when the entry's URI is null.
		imageView.setImageResource(R.mipmap.default_1_big);
		view.addView(imageView);
		String uri = ((String) fragment.images.get(position));
		if (uri != null) {
			ImageLoader.getInstance().displayImage(uri, imageView, ImageOptions.createImageOptions());
		}
		return imageView;
	}
}
