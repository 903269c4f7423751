/*
 * Negative-button handler for the remove-favorite dialog; it does nothing, so cancel only closes
 * the dialog, as AlertDialog buttons dismiss it by default.
 */
package com.bellavio.app.fragment;

import android.content.DialogInterface;

class FavoriteRemoveCancelListener implements DialogInterface.OnClickListener {
    final MyFavoriteItemLongClickListener parentListener;

    FavoriteRemoveCancelListener(MyFavoriteItemLongClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
