/*
 * Routes taps on the more entry to MyBellavioFragment, with the Butter Knife debouncing base class
 * dropping a click that arrives while an earlier one is pending.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyBellavioMoreClickListener extends DebouncingOnClickListener {

    final MyBellavioFragment$$ViewBinder binder;
    final MyBellavioFragment fragment;

    /**
     * _______ constructor(s) _______
     */
    MyBellavioMoreClickListener(MyBellavioFragment$$ViewBinder myBellavioFragment$$ViewBinder, MyBellavioFragment myBellavioFragment) {
        super();
        this.binder = myBellavioFragment$$ViewBinder;
        this.fragment = myBellavioFragment;
    }

    /**
     * Forwards the clicked view to onBtnMoreClicked unchanged.
     */
    @Override
    public void doClick(View v) {
        this.fragment.onBtnMoreClicked(v);
    }
}
