/*
 * Reacts to the filter drawer's open and close events, forwarding each to the fragment's callbacks
 * when any are set; slide and state changes are ignored.
 */
package com.bellavio.app.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.bellavio.app.util.AppUtils;

class FilterOptionDrawerListener implements DrawerLayout.DrawerListener {
  final FilterOptionDialogFragment fragment;

  FilterOptionDrawerListener(FilterOptionDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onDrawerSlide(View drawerView, float slideOffset) {
    // Do nothing
  }

  @Override public void onDrawerOpened(View drawerView) {
    if (fragment.callbacks != null) {
      fragment.callbacks.onDrawerOpened();
    }
  }

  @Override public void onDrawerClosed(View drawerView) {
    // The keyboard is hidden for both price fields on close, since either may have held focus when
    // the drawer shut.
    AppUtils.hideKeyboard(fragment.mEditPriceLow);
    AppUtils.hideKeyboard(fragment.mEditPriceHigh);
    if (fragment.callbacks != null) {
      fragment.callbacks.onDrawerClosed();
    }
  }

  @Override public void onDrawerStateChanged(int newState) {
    // Do nothing
  }
}
