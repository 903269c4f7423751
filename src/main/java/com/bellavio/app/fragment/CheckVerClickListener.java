/*
 * Routes taps on the check-version button to MyBellavioMoreFragment; the Butter Knife debouncing
 * base class ignores a click that comes in while a previous one is still pending.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckVerClickListener extends DebouncingOnClickListener {

    final MyBellavioMoreFragment$$ViewBinder binder;
    final MyBellavioMoreFragment fragment;

    /**
     * _______ constructor(s) _______
     */
    CheckVerClickListener(MyBellavioMoreFragment$$ViewBinder myBellavioMoreFragment$$ViewBinder, MyBellavioMoreFragment myBellavioMoreFragment) {
        super();
        this.binder = myBellavioMoreFragment$$ViewBinder;
        this.fragment = myBellavioMoreFragment;
    }

    /**
     * Hands the clicked view straight to onBtnCheckVerClicked; the fragment does the work.
     */
    @Override
    public void doClick(View v) {
        this.fragment.onBtnCheckVerClicked(v);
    }
}
