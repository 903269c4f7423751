/*
 * On a long press in the favorites list, either tells the user the item was already removed or
 * asks for confirmation before removing it. The confirm button's listener holds the current
 * login's id and token plus the chosen item, and the request goes out only if the user confirms.
 */
package com.bellavio.app.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.model.FavoriteItem;
import com.bellavio.app.model.UserAccount;

class MyFavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyFavoriteFragment fragment;

    MyFavoriteItemLongClickListener(MyFavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Subtracts one from the list position to get the adapter index, as the plain click
        // listener does.
        final FavoriteItem item = (FavoriteItem) fragment.favoritesAdapter.getItem(i - 1);
        final UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
        final String userId = userAccount.getAccount();
        final String token = userAccount.getCredential();
        if (item.isRemoved()) {
            ((BaseActivity) fragment.getActivity()).onCount(R.string.favorite_removed_yet);
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle(R.string.favorite_cancle);
            builder.setMessage(R.string.favorite_remove_confirm_hint);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.ok, new FavoriteRemoveConfirmListener(this,userId, token, item));
            builder.setNegativeButton(R.string.cancel, new FavoriteRemoveCancelListener(this));
            builder.show();
        }
        // Returning true consumes the long press, so a normal item click does not also fire.
        return true;
    }
}
