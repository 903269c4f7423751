/*
 * Forwards a cancel click in the SKU dialog to ChooseSkuDialogFragment.onCancelClicked, after
 * DebouncingOnClickListener filters out repeat clicks.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseSkuCancelClickListener extends DebouncingOnClickListener {
  final ChooseSkuDialogFragment$$ViewBinder binder;
  final ChooseSkuDialogFragment target;

  ChooseSkuCancelClickListener(ChooseSkuDialogFragment$$ViewBinder binder,
      ChooseSkuDialogFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onCancelClicked(view);
  }
}
