/*
 * Switches the progress section of DeliveryDetailFragment between its short and detailed message
 * layouts whenever the bound compound button changes checked state.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.CompoundButton;

class DeliveryDetailProgressCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final DeliveryDetailFragment fragment;

  DeliveryDetailProgressCheckedListener(DeliveryDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checked shows the detailed layout and unchecked the short one; the other is set GONE, so
    // exactly one is visible at a time.
    if (isChecked) {
      fragment.mLayoutProgressSimpleMsg.setVisibility(View.GONE);
      fragment.mLayoutProgressDetailedMsg.setVisibility(View.VISIBLE);
    } else {
      fragment.mLayoutProgressSimpleMsg.setVisibility(View.VISIBLE);
      fragment.mLayoutProgressDetailedMsg.setVisibility(View.GONE);
    }
  }
}
