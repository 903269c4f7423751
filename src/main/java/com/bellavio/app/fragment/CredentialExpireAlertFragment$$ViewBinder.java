/*
 * Finds the relogin button in the credential expiry layout and sets on it a click listener built
 * from this binder and the fragment. If the layout lacks the button, the lookup throws with a
 * message naming onBtnReloginClicked.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class CredentialExpireAlertFragment$$ViewBinder implements ButterKnife.ViewBinder<CredentialExpireAlertFragment> {
  @Override public void bind(final ButterKnife.Finder finder, final CredentialExpireAlertFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.credential_expire_btn_relogin, "method 'onBtnReloginClicked'");
    view.setOnClickListener(
      new CredentialExpireReloginListener(this, target));
  }

  /**
   * Nothing to clear, since the fragment holds no bound view fields.
   */
  @Override public void unbind(CredentialExpireAlertFragment target) {
  }
}
