/*
 * Copies the lower price field into FilterOptionDialogFragment.priceLow on every edit as raw text,
 * unparsed, so an emptied field stores "".
 */
package com.bellavio.app.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class PriceLowWatcher implements TextWatcher {
  /**
   * The fragment whose priceLow field this watcher overwrites.
   */
  final FilterOptionDialogFragment fragment;

  PriceLowWatcher(FilterOptionDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Kept for FilterOptionConfirmListener, which sends it with the other bound.
    fragment.priceLow = s.toString();
  }
}
