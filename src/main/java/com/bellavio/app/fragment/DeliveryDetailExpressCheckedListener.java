/*
 * Switches the express section of DeliveryDetailFragment between its short and detailed message
 * layouts whenever the bound compound button changes checked state.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.CompoundButton;

class DeliveryDetailExpressCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final DeliveryDetailFragment fragment;

  DeliveryDetailExpressCheckedListener(DeliveryDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Each branch shows one layout and sets the other GONE, so exactly one is visible and the
    // hidden one takes no space.
    if (isChecked) {
      fragment.mLayoutExpressSimpleMsg.setVisibility(View.GONE);
      fragment.mLayoutExpressDetailedMsg.setVisibility(View.VISIBLE);
    } else {
      fragment.mLayoutExpressSimpleMsg.setVisibility(View.VISIBLE);
      fragment.mLayoutExpressDetailedMsg.setVisibility(View.GONE);
    }
  }
}
