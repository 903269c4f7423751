/*
 * Receives button presses from a DialogInterface on behalf of ForgetPwdFragment, keeping a
 * reference to the fragment it was built with.
 */
package com.bellavio.app.fragment;

import android.content.DialogInterface;

class ForgetPwdDialogClickListener implements DialogInterface.OnClickListener {
  final ForgetPwdFragment fragment;

  ForgetPwdDialogClickListener(ForgetPwdFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(DialogInterface dialog, int which) {

  }
}
