/*
 * Empties both price fields of FilterOptionDialogFragment when clicked, leaving the low and high
 * bounds blank.
 */
package com.bellavio.app.fragment;

import android.view.View;

class FilterOptionClearListener implements View.OnClickListener {
  final FilterOptionDialogFragment fragment;

  FilterOptionClearListener(FilterOptionDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.mEditPriceLow.setText("");
    fragment.mEditPriceHigh.setText("");
  }
}
