/*
 * Runnable that calls the fragment's onRefreshData when run; whoever posts it picks the time and
 * thread.
 */
package com.bellavio.app.fragment;

class MoreRefreshRunnable implements Runnable {

    final MyBellavioMoreFragment fragment;

    /**
     * _______ constructor(s) _______
     */
    MoreRefreshRunnable(MyBellavioMoreFragment myBellavioMoreFragment) {
        super();
        this.fragment = myBellavioMoreFragment;
    }

    @Override
    public void run() {
        fragment.onRefreshData();
    }
}
