/*
 * Connects the three order tab buttons, the pager and the count badge of MyOrdersFragment to the
 * views with matching ids in its ButterKnife source, and nulls the same five fields on unbind.
 * Each view is required and cast to its field type, so a missing id or a different view class
 * stops bind with an error naming the field; unbind leaves the fragment without view references
 * once its layout is gone.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class MyOrdersFragment$$ViewBinder<T extends com.bellavio.app.fragment.MyOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabbutton_tab1, "field 'mTabAll'");
    target.mTabAll = finder.castView(view, R.id.tabbutton_tab1, "field 'mTabAll'");
    view = finder.findRequiredView(source, R.id.tabbutton_tab2, "field 'mTabArrived'");
    target.mTabArrived = finder.castView(view, R.id.tabbutton_tab2, "field 'mTabArrived'");
    view = finder.findRequiredView(source, R.id.tabbutton_tab3, "field 'mTabPending'");
    target.mTabPending = finder.castView(view, R.id.tabbutton_tab3, "field 'mTabPending'");
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.tab_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.noticeNumIndicator, "field 'mNumberIndicator'");
    target.mNumberIndicator = finder.castView(view, R.id.noticeNumIndicator, "field 'mNumberIndicator'");
  }

  @Override public void unbind(T target) {
    target.mTabAll = null;
    target.mTabArrived = null;
    target.mTabPending = null;
    target.mViewPager = null;
    target.mNumberIndicator = null;
  }
}
