/*
 * Opens the product detail screen for a tapped hot-sale row, reading the adapter item at that
 * position as a Product and passing its product URL to IntentLauncher.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.Product;
import com.bellavio.app.util.IntentLauncher;

class HotsaleItemClickListener implements AdapterView.OnItemClickListener {
  final HotsaleFragment fragment;

  HotsaleItemClickListener(HotsaleFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
    Product product = (Product) fragment.adapter.getItem(position);
    String itemUrl = product.getProductUrl();
    IntentLauncher.startProductDetail(fragment.getActivity(), itemUrl);
  }
}
