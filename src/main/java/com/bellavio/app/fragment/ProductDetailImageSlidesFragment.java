/*
 * Shows product images in an auto-scrolling pager with a dot indicator. Images arrive through
 * onDataLoaded, which replaces the images list and runs setupViewPager again. initView runs the
 * same setup once the layout is available. The pager adapter is built with this fragment, and the
 * click and page-change listeners receive it too.
 */
package com.bellavio.app.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.callback.DataCallback;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import me.zaldenor.autoscrollviewpager.AutoScrollViewPager;

public class ProductDetailImageSlidesFragment extends BaseFragment implements
        DataCallback {
    @Bind(R.id.viewpager)
    protected AutoScrollViewPager mViewPager;
    @Bind(R.id.viewpager_indicator)
    protected CirclePageIndicator mViewPagerIndicator;

    /**
     * onDataLoaded clears and refills this list but never reassigns it.
     */
    ArrayList images = new ArrayList();

    PagerAdapter pagerAdapter = new ProductImagePagerAdapter(this);

    public static ProductDetailImageSlidesFragment newInstance() {
        ProductDetailImageSlidesFragment fragment = new ProductDetailImageSlidesFragment();
        return fragment;
    }

    @Override
    public void onDataLoaded(ArrayList data) {
        // setupViewPager uses mViewPager and mViewPagerIndicator, so this callback must arrive
        // after the views are bound.
        this.images.clear();
        this.images.addAll(data);
        this.setupViewPager();
    }

    protected void setupViewPager() {
        mViewPager.setAdapter(this.pagerAdapter);
        mViewPagerIndicator.setViewPager(mViewPager);
        mViewPagerIndicator.setSnap(true);
        mViewPager.setScrollFactgor(5.0);
        mViewPager.setOffscreenPageLimit(4);
        // Each setup call restarts auto-scroll with 4000 and keeps 4 pages on each side of the
        // current one.
        mViewPager.startAutoScroll(4000);
        mViewPager.setOnPageClickListener(new ImageSlideClickListener(this));
        mViewPagerIndicator.setOnPageChangeListener(new ImagePageChangeListener(this));
        mViewPagerIndicator.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_productdetailimageslides;
    }

    @Override
    public void initView(View root) {
        this.setupViewPager();
        super.initView(root);
    }
}
