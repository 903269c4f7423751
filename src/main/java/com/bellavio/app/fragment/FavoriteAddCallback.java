/*
 * Handles the server reply to adding the shown product to favorites. It updates the favorite
 * button on ProductDetailFragment and reports the outcome through the activity's onCount.
 */
package com.bellavio.app.fragment;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.net.DefaultJsonResponseHandler;

import org.json.JSONObject;

class FavoriteAddCallback extends DefaultJsonResponseHandler {
	final ProductDetailFragment fragment;

	FavoriteAddCallback(ProductDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void handleFailure(int statusCode, String message, String url) {
		// The button is re-enabled on failure just as on success, so a later tap can retry.
		fragment.mBtnFavorite.setEnabled(true);
		((BaseActivity) fragment.getActivity()).onCount(R.string.favorite_add_failed);
	}

	@Override
	protected void handleSuccess(int statusCode, String message, JSONObject json, String url) {
		fragment.mBtnFavorite.setEnabled(true);
		// Only status 1 counts as added. Any other status fails, and so does a missing one, which
		// optInt reads as 0.
		if (json.optInt("status") == 1) {
			int id = json.optInt("id");
			fragment.mBtnFavorite.setImageResource(R.mipmap.clicktofavorite_on);
			// The tag keeps the returned favorite id. The cancel callback sets it back to 0 on the
			// same button.
			fragment.mBtnFavorite.setTag(Integer.valueOf(id));
			((BaseActivity) fragment.getActivity()).onCount(R.string.favorite_success);
		} else {
			((BaseActivity) fragment.getActivity()).onCount(R.string.favorite_add_failed);
		}
	}
}
