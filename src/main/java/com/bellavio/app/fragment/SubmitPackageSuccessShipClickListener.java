/*
 * Passes a debounced click on the package-success screen's go-to-ship control to
 * SubmitPackageSuccessFragment.onGotoShipClicked, along with the clicked view.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitPackageSuccessShipClickListener extends DebouncingOnClickListener {
	final SubmitPackageSuccessFragment fragment;
    final SubmitPackageSuccessFragment$$ViewBinder viewBinder;
    SubmitPackageSuccessShipClickListener(SubmitPackageSuccessFragment$$ViewBinder paramViewBinder, SubmitPackageSuccessFragment paramSubmitPackageSuccessFragment)
    {
        this.viewBinder = paramViewBinder;
        this.fragment = paramSubmitPackageSuccessFragment;
    }

    /**
     * Repeat clicks arriving before the debouncer re-enables clicking are dropped, so the handler
     * runs once.
     */
    @Override
    public void doClick(View paramView1)
    {
        this.fragment.onGotoShipClicked(paramView1);
    }
}
