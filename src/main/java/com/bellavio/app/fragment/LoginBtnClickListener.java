/*
 * Routes taps on the login button to LoginOrRegisterFragment, with the Butter Knife debouncing
 * base class filtering out rapid repeat clicks first.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginBtnClickListener extends DebouncingOnClickListener {

    final LoginOrRegisterFragment$$ViewBinder binder;
    final LoginOrRegisterFragment fragment;

    /**
     * _________ constructor(s) __________ 
     */
    LoginBtnClickListener(LoginOrRegisterFragment$$ViewBinder binder, LoginOrRegisterFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * Forwards the clicked view to onBtnLoginClicked unchanged.
     */
    @Override
    public void doClick(View v) {
        this.fragment.onBtnLoginClicked(v);
    }
}
