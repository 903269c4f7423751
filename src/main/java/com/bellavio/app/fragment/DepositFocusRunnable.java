/*
 * Gives DepositFragment's edit text focus and then opens the soft keyboard for it, so typing lands
 * in that field.
 */
package com.bellavio.app.fragment;

import com.bellavio.app.util.AppUtils;

class DepositFocusRunnable implements Runnable {
  final DepositFragment fragment;

  DepositFocusRunnable(DepositFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.mEditText.requestFocus();
    AppUtils.showKeyboard(fragment.mEditText);
  }
}
