/*
 * Turns a tap on a country list row into the hosting activity's result: the adapter item at that
 * position is read as an ItemGroup and its name is returned.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.ItemGroup;

class CountryListItemClickListener implements AdapterView.OnItemClickListener {
  final CountryListFragment fragment;

  CountryListItemClickListener(CountryListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
    ItemGroup country = (ItemGroup) fragment.adapter.getItem(position);
    String groupName = country.getName();
    Intent data = new Intent();
    data.putExtra("BUNDLE_KEY_NAME", groupName);
    // The name is stored under "BUNDLE_KEY_NAME" with RESULT_OK, and the result must be set before
    // finish() so the caller receives it.
    fragment.getActivity().setResult(Activity.RESULT_OK, data);
    fragment.getActivity().finish();
  }
}
