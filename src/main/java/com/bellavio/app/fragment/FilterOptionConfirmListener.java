package com.bellavio.app.fragment;

import android.view.View;

class FilterOptionConfirmListener implements View.OnClickListener {
  final FilterOptionDialogFragment fragment;

  FilterOptionConfirmListener(FilterOptionDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    // Without callbacks nothing is reported, but the drawer still closes. The price range is sent
    // before onFilterReset.
    if (fragment.callbacks != null) {
      fragment.callbacks.onFilterConfirmed(fragment.priceLow, fragment.priceHigh);
      fragment.callbacks.onFilterReset();
    }
    fragment.drawerLayout.closeDrawer(fragment.drawerView);
  }
}
