/*
 * Shows a grid of top product categories with a title search bar above it. The refreshable base
 * fragment drives loading: clearData issues the categories request, parseData turns the JSON
 * response into Category objects, and onDataLoaded copies them into the list shared with the grid
 * adapter. refreshIfStale reloads when the fragment is shown and the list is empty or an hour has
 * passed. Search callbacks hide or show the grid and open the results screen.
 */
package com.bellavio.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.adapter.SuperCategoryAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.Category;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchProductFragment extends BaseRefreshableFragment implements
		TitleSearchFragment.Callbacks {
	private SuperCategoryAdapter adapter;
	/**
	 * Handed to the adapter in initView and refilled in place, so the adapter always reads this
	 * same instance.
	 */
	ArrayList categories = new ArrayList();

	@Bind(R.id.product_cates_gridview)
	protected GridView mGridView;

	public SearchProductFragment() {
		AppLog.log("Search Product Fragment cons");
	}

	@Override
	public void onSearchRequested(String keyword, String cond) {
		AppLog.log("onSearchTriggered: " + keyword + " cond: " + cond);
		// Shows the grid again, since onSearchStarted hid it, before opening the results screen.
		mGridView.setVisibility(View.VISIBLE);
		IntentLauncher.startSearchResult(getActivity(), keyword, cond, true);
	}

	@Override
	protected void onDataLoaded(ArrayList data, String requestTag) {
		BaseActivity activity = (BaseActivity) getActivity();
		if (requestTag.equals("CACHEKEY_TOP_PRODUCT_CATEGORIES")) {
			// An empty list before copying means nothing was shown yet, so the activity's onFinish
			// runs only in that case.
			if (categories.size() == 0)
				activity.onFinish();
			categories.clear();
			for (int i = 0; i < data.size(); ++i) {
				Category category = (Category) data.get(i);
				categories.add(category);

			}
			// The adapter must be notified after the in-place refill, or the grid keeps showing
			// the old rows.
			adapter.notifyDataSetChanged();
		}
		super.onDataLoaded(data, requestTag);
	}

	@Override
	protected ArrayList parseData(JSONObject response, String requestTag) {
		ArrayList result = new ArrayList<Category>();
		if (requestTag.equals("CACHEKEY_TOP_PRODUCT_CATEGORIES")) {
			// A missing items array gives an empty result, null entries are skipped, and absent
			// keys fall back to the opt defaults.
			JSONArray items = response.optJSONArray("items");
			if (items != null) {
				for (int i = 0; i < items.length(); ++i) {
					JSONObject jCategory = items.optJSONObject(i);
					if (jCategory != null) {
						String icon = jCategory.optString("icon");
						int id = jCategory.optInt("id");
						String name = jCategory.optString("name");
						String cond = jCategory.optString("cond");

						Category category = new Category(id, name, icon, cond);

						result.add(category);
					}
				}
			}
		}

		return result;
	}

	@Override
	protected void clearData(String requestTag) {
		BaseActivity activity = (BaseActivity) getActivity();
		if (requestTag.equals("CACHEKEY_TOP_PRODUCT_CATEGORIES")) {
			// The tip appears only while the grid is empty, not when categories are already shown.
			if (categories.size() == 0)
				activity.showTip(activity, true);
			// parseData and onDataLoaded match on this same tag string.
			ApiEndpoints.getTopCategories(createAdapter(),
					"CACHEKEY_TOP_PRODUCT_CATEGORIES");
		} else if (requestTag.equals("CACHEKEY_HOTSEARCHING_KEYWORD")) {

		}

	}

	@Override
	protected PullToRefreshBase getRefreshView() {
		return null;
	}

	@Override
	protected String getRequestTag(String requestTag) {
		return requestTag;
	}

	@Override
	protected void onLoadDataFailed(String requestTag) {
		BaseActivity activity = (BaseActivity) getActivity();
		// Once categories are on screen, a failed reload leaves them in place and skips onFinish.
		if (requestTag.equals("CACHEKEY_TOP_PRODUCT_CATEGORIES")
				&& categories.size() == 0)
			activity.onFinish();
		super.onLoadDataFailed(requestTag);
	}

	@Override
	protected String[] getRequestTags() {
		return new String[] { "CACHEKEY_TOP_PRODUCT_CATEGORIES",
				"CACHEKEY_HOTSEARCHING_KEYWORD" };
	}

	protected void refreshIfStale() {
		// The timestamp is set before onRefreshData, so a repeat call during loading skips the
		// request unless the list is still empty.
		if (categories.size() == 0 || isStale()) {
			lastRefreshTime = Calendar.getInstance().getTimeInMillis();
			onRefreshData();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_searchproduct;
	}

	/**
	 * Epoch millis of the last refresh; the initial 0 makes the first isStale check true.
	 */
	protected long lastRefreshTime = 0;

	protected boolean isStale() {
		// Elapsed millis become whole seconds: 3,600,000 ms gives 3600, which is stale, while
		// 3,599,999 ms gives 3599, which is not.
		return (Calendar.getInstance().getTimeInMillis() - lastRefreshTime) / 1000 >= 3600;
	}

	/**
	 * 设置标题搜索
	 */
	protected void setupTitleSearch() {
		FragmentManager fm = getChildFragmentManager();
		// Reuses a search fragment already in the container, for example one restored after
		// recreation, so only one is ever added.
		Fragment f = fm.findFragmentById(R.id.fragmentContainer);
		if (f == null) {
			AppLog.log("build title search fragment");
			f = TitleSearchFragment.newInstance(
					TitleSearchFragment.SearchState.StateNonFocusedNonSearched, "",
					false, true);
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.fragmentContainer, f);
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	protected boolean isAutoRefresh() {
		return false;
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void initView(View view) {
		// Created once and kept across view recreation, always bound to the same categories list.
		if (adapter == null) {
			adapter = new SuperCategoryAdapter(getActivity(), categories);
		}
		mGridView.setAdapter(adapter);
		setupTitleSearch();
		mGridView.setOnItemClickListener(new SearchProductItemClickListener(
				this));
		super.initView(view);
	}

	@Override
	public void onSearchStarted() {
		// onSearchCancelled and onSearchRequested make the grid visible again.
		mGridView.setVisibility(View.GONE);
	}

	@Override
	public void onSearchCancelled() {
		mGridView.setVisibility(View.VISIBLE);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		AppLog.log("SearchProductFragment onHiddenChanged: " + hidden);
		super.onHiddenChanged(hidden);
		if (!hidden) {
			refreshIfStale();
		}
	}

	@Override
	public void onResume() {
		AppLog.log("SearchProductFragment onResume");
		super.onResume();
		// Hidden fragments skip the check here, and onHiddenChanged runs it when they are shown.
		if (isVisible())
			refreshIfStale();
		else
			AppLog.log("SearchProductFragment onResume but invisible");
	}

}
