/*
 * Connects the close image of CreditRuleIntroDialogFragment to onBtnCloseClicked through a
 * debouncing click listener. No fields are bound, so unbind has nothing to clear.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bellavio.app.R;

public class CreditRuleIntroDialogFragment$$ViewBinder implements ViewBinder<CreditRuleIntroDialogFragment> {
  @Override public void bind(Finder finder, final CreditRuleIntroDialogFragment target, Object source) {
    View view;
    // Fails if the layout lacks img_userule_close, and names the method in the error.
    view = finder.findRequiredView(source, R.id.img_userule_close, "method 'onBtnCloseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBtnCloseClicked(p0);
      }
    });
  }

  @Override public void unbind(CreditRuleIntroDialogFragment target) {
  }
}
