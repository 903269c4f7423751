/*
 * Handles the server reply to removing the shown product from favorites. It restores the plain
 * favorite icon and reports the outcome through the activity's onCount.
 */
package com.bellavio.app.fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.net.DefaultJsonResponseHandler;

import org.json.JSONObject;

class FavoriteCancelCallback extends DefaultJsonResponseHandler {
	final ProductDetailFragment fragment;

	FavoriteCancelCallback(ProductDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void handleFailure(int statusCode, String message, String url) {
		// The button is re-enabled on every outcome so the user can try again.
		fragment.mBtnFavorite.setEnabled(true);
		((BaseActivity) fragment.getActivity()).onCount(R.string.favorite_cancle_failed);
	}

	@Override
	protected void handleSuccess(int statusCode, String message, JSONObject json, String url) {
		fragment.mBtnFavorite.setEnabled(true);
		// Only status 3 means removed. optInt reads a missing status as 0, which reports failure.
		if (json.optInt("status") == 3) {
			// Tag 0 marks the product as not favorited, in place of the id that the add callback
			// stores.
			fragment.mBtnFavorite.setTag(Integer.valueOf(0));
			fragment.mBtnFavorite.setImageResource(R.mipmap.clicktofavorite);
			((BaseActivity) fragment.getActivity()).onCount(R.string.favorite_cancle);
		} else {
			((BaseActivity) fragment.getActivity()).onCount(R.string.favorite_cancle_failed);
		}
	}
}
