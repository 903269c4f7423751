package com.bellavio.app.fragment;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Selection action mode of the coupon field. Refusing to create the mode keeps the copy and paste
 * bar from showing on the field.
 */
class CouponSelectionCallback implements ActionMode.Callback {
  final ConsumeCouponDialogFragment fragment;

  CouponSelectionCallback(ConsumeCouponDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    return false;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    return false;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    return false;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
  }
}
