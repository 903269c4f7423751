/*
 * Opens search results for the tapped child category. It passes the Category's URL and title from
 * the fragment's adapter to IntentLauncher.startSearchResult, with the final flag set to false.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.Category;
import com.bellavio.app.util.IntentLauncher;

class ChildCategoryItemClickListener implements AdapterView.OnItemClickListener {
  final ChildCategoryFragment target;

  ChildCategoryItemClickListener(ChildCategoryFragment target) {
    this.target = target;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position,
      long rowId) {
    // The position indexes the fragment's adapter directly, so the adapter must hold Category
    // items.
    Category category = (Category) target.adapter.getItem(position);
    String targetUrl = category.getUrl();
    String title = category.getTitle();
    IntentLauncher.startSearchResult(target.getActivity(),
        targetUrl, title, false);
  }
}
