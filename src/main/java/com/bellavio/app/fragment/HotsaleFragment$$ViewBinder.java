/*
 * Looks up the pull-to-refresh grid by id and stores it in HotsaleFragment's mGridView field. The
 * lookup fails with the quoted description if the layout lacks that id, and unbind nulls the field
 * again.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class HotsaleFragment$$ViewBinder implements ButterKnife.ViewBinder<HotsaleFragment> {

  @Override public void bind(final ButterKnife.Finder finder, final HotsaleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hostsale_gridview, "field 'mGridView'");
    target.mGridView = finder.<PullToRefreshGridView>castView(view, R.id.hostsale_gridview, "field 'mGridView'");
  }

  @Override public void unbind(HotsaleFragment target) {
    target.mGridView = null;
  }
}
