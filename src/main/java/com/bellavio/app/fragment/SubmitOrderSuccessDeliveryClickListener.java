/*
 * Passes a debounced click on the order-success screen's go-to-delivery button to
 * SubmitOrderSuccessFragment.onBtnGotoDeliveryClicked, along with the clicked view.
 */
package com.bellavio.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitOrderSuccessDeliveryClickListener extends DebouncingOnClickListener {
	final SubmitOrderSuccessFragment fragment;
    final SubmitOrderSuccessFragment$$ViewBinder viewBinder;
    SubmitOrderSuccessDeliveryClickListener(SubmitOrderSuccessFragment$$ViewBinder paramViewBinder, SubmitOrderSuccessFragment paramSubmitOrderSuccessFragment)
    {
        this.viewBinder = paramViewBinder;
        this.fragment = paramSubmitOrderSuccessFragment;
    }

    /**
     * Repeat clicks arriving before the debouncer re-enables clicking are dropped, so one
     * navigation runs.
     */
    @Override
    public void doClick(View paramView)
    {
        this.fragment.onBtnGotoDeliveryClicked(paramView);
    }
}
