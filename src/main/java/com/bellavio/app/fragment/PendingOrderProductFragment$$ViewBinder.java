/*
 * Binds the pending-product list of a PendingOrderProductFragment. bind looks up the required
 * pull-to-refresh list by id, casts it and stores it in mListView. unbind sets that field back to
 * null.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PendingOrderProductFragment$$ViewBinder implements ButterKnife.ViewBinder<PendingOrderProductFragment> {
  @Override public void bind(ButterKnife.Finder finder, final PendingOrderProductFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pendingProductListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.pendingProductListView, "field 'mListView'");
  }

  @Override public void unbind(PendingOrderProductFragment target) {
    target.mListView = null;
  }
}
