/*
 * Lists the user's favorites page by page in a pull-to-refresh list and reacts to favorite and
 * unfavorite replies. clearData starts the page request, parseData turns a JSON reply into a list,
 * and onDataLoaded and onLoadDataFailed act on the outcome, each branching on one of the three
 * tags from getRequestTags. Loaded items are appended to the favorites list that the adapter
 * wraps. Favorite replies only flip the canceled flag on a matching item and never remove it, and
 * an empty list swaps in the empty-state text.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.FavoritesAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshablePagedFragment;
import com.bellavio.app.model.CategoryNode;
import com.bellavio.app.model.FavoriteItem;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFavoriteFragment extends BaseRefreshablePagedFragment{
	/**
	 * Raw list of FavoriteItem objects shared with favoritesAdapter; entries are only appended
	 * here, so its size serves as getItemCount and as the first-page test.
	 */
	protected ArrayList				favorites = new ArrayList();
	protected FavoritesAdapter 		favoritesAdapter;
	@Bind(R.id.listview)				protected PullToRefreshListView mListView;
	@Bind(R.id.myfavorite_null_text)	protected TextView				mTextViewEmpty;

	public static MyFavoriteFragment newInstance () {
		MyFavoriteFragment fragment = new MyFavoriteFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	// Marks the last item with the given id as canceled or not
	protected void updateFavoriteState (int articleId, boolean canceled) {
		FavoriteItem favoriteItem = null;
		for (int i = 0; i < favorites.size(); i++) {
			FavoriteItem item = (FavoriteItem)favorites.get(i);
			if (item.getId() == articleId) {
				favoriteItem = item;
			}
		}
		// With no matching id nothing changes, though callers still refresh the adapter.
		if (null != favoriteItem) {
			favoriteItem.setCanceled(canceled);
		}
	}

	@Override
	protected void onDataLoaded(ArrayList ret, String tag){
		BaseActivity parentActivity = (BaseActivity) this.getActivity();
		if (tag.equals("CACHEKEY_GET_MYFAVORITES")) {
			// An empty list here means the first page is arriving, so onFinish pairs with the
			// showTip call clearData makes when the list is empty.
			if (favorites.size() == 0) {
				parentActivity.onFinish();
			}
			for (int i = 0; i < ret.size(); i++) {
				FavoriteItem item = (FavoriteItem)ret.get(i);
				favorites.add(item);
			}
			favoritesAdapter.notifyDataSetChanged();
			if (favorites.size() == 0) {
				showEmptyState(true);
			} else {
				showEmptyState(false);
			}
		} else if (tag.equals("CACHEKEY_FAVORITE")) {
			// parseData packs each favorite reply into one CategoryNode with the status as id and
			// the article id as name text; for example status 1 and id 42 arrive as node (1, "42")
			// and are unpacked here.
			CategoryNode categoryNode = ((CategoryNode)ret.get(0));
			int status = categoryNode.getId();
			int articleId = Integer.parseInt(categoryNode.getName());
			// Only status 1 clears the canceled flag; other statuses are ignored without a
			// message.
			if (status == 1) {
				updateFavoriteState(articleId, false);
				favoritesAdapter.notifyDataSetChanged();
			}
		} else if (tag.equals("CACHEKEY_UNFAVORITE")) {
			CategoryNode categoryNode = ((CategoryNode)ret.get(0));
			int status = categoryNode.getId();
			int articleId = Integer.parseInt(categoryNode.getName());
			// Status 3 marks the item canceled and reports success; every other status reports
			// failure and leaves the item as it was.
			if (status == 3) {
				parentActivity.onCount(R.string.favorite_cancle_success);
				updateFavoriteState(articleId, true);
				favoritesAdapter.notifyDataSetChanged();
			} else {
				parentActivity.onCount(R.string.favorite_cancle_failed);
			}
		}
		super.onDataLoaded(ret, tag);
	}
	
	@Override
	protected ArrayList parseData(JSONObject json, String tag){
		ArrayList ret = new ArrayList();
		if (tag.equals("CACHEKEY_GET_MYFAVORITES")) {
			int status = json.optInt("status");
			// A non-zero status leaves the result empty and the total unchanged.
			if (status == 0) {
				setTotalSize(json.optInt("total"));
			    JSONArray jsonArray = json.optJSONArray("favs");
			    if (null != jsonArray) {
				    for (int i = 0; i < jsonArray.length(); i++) {
				    	JSONObject obj = jsonArray.optJSONObject(i);
				    	FavoriteItem item = FavoriteItem.fromJson(obj);
				    	// Entries that FavoriteItem.fromJson rejects are skipped, so a page can
				    	// hold fewer items than the array.
				    	if (null != item) {
				    		ret.add(item);
				    	}
				    }
			    }
			}
		} else if (tag.equals("CACHEKEY_FAVORITE")) {
			int status = json.optInt("status");
			// A reply without "id" yields article 0, which onDataLoaded then looks up like any
			// other id.
			int articleId = json.optInt("id", 0);
			ret.add(new CategoryNode(status, String.valueOf(articleId)));
		} else if (tag.equals("CACHEKEY_UNFAVORITE")) {
			int status = json.optInt("status");
			int articleId = json.optInt("id", 0);
			// For example a totalSize of 5 becomes 4, while 1 and 0 both end at 0.
			if (status == 3) {
				// one favorite fewer, never below zero
				setTotalSize(totalSize - 1 > 0 ? totalSize - 1 : 0);
			}
			// The node is added whatever the status, so onDataLoaded always finds one element at
			// index 0 for this tag.
			ret.add(new CategoryNode(status, String.valueOf(articleId)));
		}
		return ret;
	}
	
	@Override
	protected void clearData(String tag){
		BaseActivity parentActivity = (BaseActivity) this.getActivity();
		UserAccount credential = BellavioApplication.getInstance().getLoginCredential();
		String account = credential.getAccount();
		String password = credential.getCredential();
		// Requests the page at pageIndex of pageSize items with the stored login account and
		// credential, passing createAdapter(); other tags start no request here.
		if (tag.equals("CACHEKEY_GET_MYFAVORITES")) {
			if (favorites.size() == 0) {
				// The tip appears only before the first page, matching the onFinish call made when
				// that page loads or fails.
				parentActivity.showTip(parentActivity, true);
			}
			ApiEndpoints.getFavorites(account, password, pageIndex, pageSize, createAdapter(), "CACHEKEY_GET_MYFAVORITES");
		}
	}
	
	@Override
	protected PullToRefreshBase getRefreshView(){
		return mListView;
	}
	
	@Override
	protected String getRequestTag(String tag){
		return tag;
	}
	
	@Override
	protected void onLoadDataFailed(String tag){
		BaseActivity parentActivity = (BaseActivity) this.getActivity();
		if (tag.equals("CACHEKEY_GET_MYFAVORITES")) {
			// Once some favorites are shown, a failed page leaves them in place rather than
			// switching to the empty view.
			if (favorites.size() == 0) {
				parentActivity.onFinish();
				showEmptyState(true);
			}
		} else if (tag.equals("CACHEKEY_FAVORITE")) {
			// do nothing
		} else if (tag.equals("CACHEKEY_UNFAVORITE")) {
			// A failed unfavorite request gets the same message as a reply whose status is not 3.
			parentActivity.onCount(R.string.favorite_cancle_failed);
		}
		super.onLoadDataFailed(tag);
	}
	
	/**
	 * Exactly one of the list and the empty text is visible; GONE drops the hidden one from the
	 * layout.
	 */
	protected void showEmptyState (boolean showEmptyView) {
		if (showEmptyView) {
			mListView.setVisibility(View.GONE);
			mTextViewEmpty.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.VISIBLE);
			mTextViewEmpty.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected String[] getRequestTags(){
		String[] tags = {
			"CACHEKEY_GET_MYFAVORITES",
			"CACHEKEY_FAVORITE",
			"CACHEKEY_UNFAVORITE"
		};
		return tags;
	}
	
	@Override
	protected int getLayoutId(){
		return R.layout.fragment_my_favorite;
	}
	
	@Override
	protected int getItemCount(){
		return favorites.size();
	}
	
	@Override
	public void initView(View rootView){
		// The adapter and listeners are attached before super.initView runs.
		initAdapter();
		super.initView(rootView);
	}
	
	protected void initAdapter(){
		// The first call makes the adapter, which wraps the same favorites list; each new list
		// view gets it and the listeners.
		if (null == favoritesAdapter) {
			favoritesAdapter = new FavoritesAdapter(getContext(), favorites);
		}
		mListView.setAdapter(favoritesAdapter);
		mListView.setOnItemClickListener(new MyFavoriteItemClickListener(this));
		ListView listView = (ListView) mListView.getRefreshableView();
		listView.setOnItemLongClickListener(new MyFavoriteItemLongClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ten favorites are asked for per page, and loading more is switched off before any view
		// exists.
		this.pageSize = 10;
		setLoadingMore(false);
	}

}
