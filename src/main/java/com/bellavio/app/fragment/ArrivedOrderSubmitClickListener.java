/*
 * Passes a debounced click on the arrived-order submit button to
 * ArrivedOrderProductFragment.onBtnSubmitClicked, along with the clicked view.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ArrivedOrderSubmitClickListener extends DebouncingOnClickListener {
	final ArrivedOrderProductFragment fragment;
    final ArrivedOrderProductFragment$$ViewBinder viewBinder;
    ArrivedOrderSubmitClickListener(ArrivedOrderProductFragment$$ViewBinder paramViewBinder, ArrivedOrderProductFragment paramArrivedOrderProductFragment)
    {
        this.viewBinder = paramViewBinder;
        this.fragment = paramArrivedOrderProductFragment;
    }

    /**
     * DebouncingOnClickListener calls doClick for a click and then drops further clicks until a
     * posted task re-enables clicking, so a quick double tap submits once.
     */
    @Override
    public void doClick(View paramView)
    {
        this.fragment.onBtnSubmitClicked(paramView);
    }
}
