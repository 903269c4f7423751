/*
 * Opens the product detail screen for the favorite row the user taps.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.FavoriteItem;
import com.bellavio.app.util.IntentLauncher;

class MyFavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final MyFavoriteFragment fragment;

    MyFavoriteItemClickListener(MyFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index, so tapping position 3 reads adapter
        // item 2.
        FavoriteItem item = (FavoriteItem) fragment.favoritesAdapter.getItem(position - 1);
        String productId = item.getProductId();
        IntentLauncher.startProductDetail(fragment.getContext(), productId);
    }
}
