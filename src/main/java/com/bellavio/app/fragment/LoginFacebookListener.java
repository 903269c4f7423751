/*
 * Sends a click on the Facebook icon to LoginFragment.onImageViewFaceBookClicked, passing the
 * view; Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginFacebookListener extends DebouncingOnClickListener {
  final LoginFragment$$ViewBinder binder;
  final LoginFragment fragment;

  LoginFacebookListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(android.view.View view) {
    fragment.onImageViewFaceBookClicked(view);
  }
}
