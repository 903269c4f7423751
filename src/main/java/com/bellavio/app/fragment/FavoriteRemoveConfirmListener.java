/*
 * Positive-button handler for the remove-favorite dialog that sends the removal request for one
 * favorite item. The user id, token and item are captured when the dialog is built, and the reply
 * goes to a handler created by the favorites fragment.
 */
package com.bellavio.app.fragment;

import android.content.DialogInterface;

import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.model.FavoriteItem;

class FavoriteRemoveConfirmListener implements DialogInterface.OnClickListener {
    final MyFavoriteItemLongClickListener parentListener;
    final String userId;
    final String token;
    final FavoriteItem favoriteItem;

    FavoriteRemoveConfirmListener(MyFavoriteItemLongClickListener parentListener, String userId, String token, FavoriteItem favoriteItem) {
        this.parentListener = parentListener;
        this.userId = userId;
        this.token = token;
        this.favoriteItem = favoriteItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ApiEndpoints.removeFavorite(userId, token, favoriteItem.getId(), parentListener.fragment.createAdapter(), "CACHEKEY_UNFAVORITE");
    }
}
