/*
 * Routes a click on the close button to CreditRuleIntroDialogFragment.onBtnCloseClicked, with the
 * clicked view; extending DebouncingOnClickListener means rapid repeated clicks are ignored before
 * doClick runs.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditRuleIntroCloseListener extends DebouncingOnClickListener {
  final CreditRuleIntroDialogFragment$$ViewBinder binder;
  final CreditRuleIntroDialogFragment fragment;

  CreditRuleIntroCloseListener(CreditRuleIntroDialogFragment$$ViewBinder binder, CreditRuleIntroDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onBtnCloseClicked(view);
  }
}
