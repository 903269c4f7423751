/*
 * Looks up the four sort, filter and display-mode controls of SearchFilterFragment by id in the
 * source and casts each into its matching field. Every lookup is required, so a missing id fails
 * with the quoted field name. unbind clears the same four fields, so the fragment keeps no view
 * references once its layout is released.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class SearchFilterFragment$$ViewBinder implements ButterKnife.ViewBinder<SearchFilterFragment> {
  @Override
  public void bind(ButterKnife.Finder finder, final SearchFilterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchfilter_misc, "field 'mTextViewSortMisc'");
    target.mTextViewSortMisc = finder.castView(view, R.id.searchfilter_misc, "field 'mTextViewSortMisc'");
    view = finder.findRequiredView(source, R.id.searchfilter_sale, "field 'mTextViewSortSales'");
    target.mTextViewSortSales = finder.castView(view, R.id.searchfilter_sale, "field 'mTextViewSortSales'");
    view = finder.findRequiredView(source, R.id.searchfilter_filter, "field 'mTextViewFilterFilter'");
    target.mTextViewFilterFilter = finder.castView(view, R.id.searchfilter_filter, "field 'mTextViewFilterFilter'");
    // The display-mode control is cast to its field's type, an ImageButton, unlike the three text
    // labels.
    view = finder.findRequiredView(source, R.id.search_displaystyle, "field 'mImageButtonDisplayMode'");
    target.mImageButtonDisplayMode = finder.castView(view, R.id.search_displaystyle, "field 'mImageButtonDisplayMode'");
  }

  @Override
  public void unbind(SearchFilterFragment target) {
    target.mTextViewSortMisc = null;
    target.mTextViewSortSales = null;
    target.mTextViewFilterFilter = null;
    target.mImageButtonDisplayMode = null;
  }
}
