/*
 * Finds the two shopping buttons by id and gives each one a click listener that calls the matching
 * fragment method, onBtnGoTaobaoClicked or onBtnGoTmallClicked. DebouncingOnClickListener drops
 * rapid repeat clicks. unbind has nothing to clear because no view is kept in a field.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class InAppShoppingFragment$$ViewBinder implements ButterKnife.ViewBinder<InAppShoppingFragment> {

  @Override public void bind(final ButterKnife.Finder finder, final InAppShoppingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_shopping_taobao, "method 'onBtnGoTaobaoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnGoTaobaoClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_shopping_tmall, "method 'onBtnGoTmallClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnGoTmallClicked(p0);
      }
    });
  }

  @Override public void unbind(InAppShoppingFragment target) {
  }
}
