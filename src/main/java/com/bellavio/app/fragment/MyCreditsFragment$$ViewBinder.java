/*
 * Copies five views from a ButterKnife source into the MyCreditsFragment fields: the three tab
 * radio buttons, the pager and the credit total text. bind must run before the fragment uses those
 * fields, and unbind clears them so the fragment holds no views once its layout is gone.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class MyCreditsFragment$$ViewBinder<T extends com.bellavio.app.fragment.MyCreditsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops binding with an error quoting the given field
    // description; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tabbutton_tab1, "field 'mTabAll'");
    target.mTabAll = finder.castView(view, R.id.tabbutton_tab1, "field 'mTabAll'");
    view = finder.findRequiredView(source, R.id.tabbutton_tab2, "field 'mTabIn'");
    target.mTabIn = finder.castView(view, R.id.tabbutton_tab2, "field 'mTabIn'");
    view = finder.findRequiredView(source, R.id.tabbutton_tab3, "field 'mTabOut'");
    target.mTabOut = finder.castView(view, R.id.tabbutton_tab3, "field 'mTabOut'");
    view = finder.findRequiredView(source, R.id.credit_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.credit_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.credit_total, "field 'mTextViewCreditTotal'");
    target.mTextViewCreditTotal = finder.castView(view, R.id.credit_total, "field 'mTextViewCreditTotal'");
  }

  @Override public void unbind(T target) {
    target.mTabAll = null;
    target.mTabIn = null;
    target.mTabOut = null;
    target.mViewPager = null;
    target.mTextViewCreditTotal = null;
  }
}
