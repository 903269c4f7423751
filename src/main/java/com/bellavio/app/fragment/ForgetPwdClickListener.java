/*
 * Routes taps on the forgot-password link to LoginOrRegisterFragment, with the Butter Knife
 * debouncing base class filtering out rapid repeat clicks first.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPwdClickListener extends DebouncingOnClickListener {

    final LoginOrRegisterFragment$$ViewBinder binder;
    final LoginOrRegisterFragment fragment;

    ForgetPwdClickListener(LoginOrRegisterFragment$$ViewBinder loginOrRegisterFragment$$ViewBinder, LoginOrRegisterFragment loginOrRegisterFragment) {
        super();
        this.binder = loginOrRegisterFragment$$ViewBinder;
        this.fragment = loginOrRegisterFragment;
    }

    /**
     * Forwards the clicked view to onForgetPwdClicked unchanged.
     */
    @Override
    public void doClick(View v) {
        this.fragment.onForgetPwdClicked(v);
    }
}
