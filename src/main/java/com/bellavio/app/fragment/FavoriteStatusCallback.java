/*
 * Reads whether the shown product is already a favorite and sets the favorite button to match.
 */
package com.bellavio.app.fragment;

import com.bellavio.app.R;
import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.util.AppLog;

import org.json.JSONObject;

class FavoriteStatusCallback extends DefaultJsonResponseHandler {
    final ProductDetailFragment fragment;

    FavoriteStatusCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void handleFailure(int statusCode, String response, String account) {

    }

    @Override
    protected void handleSuccess(int statusCode, String response, JSONObject jsonObject, String account) {
        // Status 0 means not favorited and changes nothing. Status 1 stores the favorite's id as
        // the button's tag and switches to the "on" icon. Any other status, and any failure, leave
        // the button as it is.
        int status = jsonObject.optInt("status");
        if (status == 0) {
            AppLog.log("fetchIfFavorited false");
        } else if (status == 1) {
            AppLog.log("fetchIfFavorited true");
            int favoriteId = jsonObject.optInt("id");
            fragment.mBtnFavorite.setTag(Integer.valueOf(favoriteId));
            fragment.mBtnFavorite.setImageResource(R.mipmap.clicktofavorite_on);
        }
    }
}
