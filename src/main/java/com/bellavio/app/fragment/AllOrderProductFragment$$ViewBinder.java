/*
 * Looks up the required view allProductListView in the bound source, casts it to a
 * PullToRefreshListView and stores it in the fragment's field; unbind clears the field.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AllOrderProductFragment$$ViewBinder implements ButterKnife.ViewBinder<AllOrderProductFragment> {

  @Override public void bind(final ButterKnife.Finder finder, final AllOrderProductFragment target, Object source) {
    // findRequiredView fails, naming the field in its message, when the id is absent.
    target.mListView = finder.<PullToRefreshListView>castView((View) finder.findRequiredView(source, R.id.allProductListView, "field 'mListView'"), R.id.allProductListView, "field 'mListView'");
  }

  @Override public void unbind(final AllOrderProductFragment target) {
    target.mListView = null;
  }
}
