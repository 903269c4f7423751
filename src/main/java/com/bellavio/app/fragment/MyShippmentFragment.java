/*
 * Lists the user's shipments, ten per page, appending each loaded page to one list shown by the
 * adapter. clearData requests a page with the stored credentials. parseData turns the reply into
 * ParcelOrder items and records the total. onDataLoaded appends those items and switches between
 * the list and the empty text. While the list is empty, clearData calls the activity's showTip,
 * and the first result or failure calls onFinish. A result from a launched screen can change one
 * item's status in place.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.ShippmentRecordsAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshablePagedFragment;
import com.bellavio.app.model.ParcelOrder;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShippmentFragment extends BaseRefreshablePagedFragment {
	@Bind(R.id.listview)
	protected PullToRefreshListView mListView;
	@Bind(R.id.myship_null_text)
	protected TextView mEmptyText;

	protected ShippmentRecordsAdapter adapter;
	/**
	 * Shared with the adapter, so items appended here appear after notifyDataSetChanged without
	 * handing the adapter a new list.
	 */
	protected ArrayList shippments = new ArrayList();

	public static MyShippmentFragment newInstance() {
		MyShippmentFragment f = new MyShippmentFragment();
		Bundle bundle = new Bundle();
		f.setArguments(bundle);
		return f;
	}

	@Override
	protected void onDataLoaded(ArrayList data, String cacheKey) {
		BaseActivity activity = (BaseActivity) getActivity();
		if (cacheKey.equals(CACHEKEY_FETCH_SHIPPMENTS)) {
			// Checked before appending, so onFinish runs only for the first page, matching the
			// showTip call clearData makes while the list is empty.
			if (shippments.size() == 0) {
				activity.onFinish();
			}
			for (int i = 0; i < data.size(); i++) {
				ParcelOrder item = (ParcelOrder) data.get(i);
				shippments.add(item);
			}
			adapter.notifyDataSetChanged();

			// An empty first page leaves the list empty and shows the empty text; a later empty
			// page keeps the list visible.
			if (shippments.size() == 0) {
				showEmptyView(true);
			} else {
				showEmptyView(false);
			}
		}
		super.onDataLoaded(data, cacheKey);
	}

	@Override
	protected ArrayList parseData(JSONObject jo, String cacheKey) {
		ArrayList ret = new ArrayList();
		if (cacheKey.equals(CACHEKEY_FETCH_SHIPPMENTS)) {
			int status = jo.optInt("status");
			// A non-zero status yields an empty list and leaves the total from the last successful
			// page in place.
			if (status == 0) {
				// The server's total is recorded through setTotalSize, while getItemCount reports
				// how many items have been loaded so far.
				int totalSize = jo.optInt("total");
				setTotalSize(totalSize);
				JSONArray ja = jo.optJSONArray("packages");
				if (ja != null) {
					for (int i = 0; i < ja.length(); i++) {
						JSONObject pkg = ja.optJSONObject(i);
						ret.add(ParcelOrder.parse(pkg));
					}
				}
			}
		}
		return ret;
	}

	// Requests the data for the given cache key from the server.
	@Override
	protected void clearData(String cacheKey) {
		AppLog.log("requestNetworkData, key: " + cacheKey);
		BaseActivity activity = (BaseActivity) getActivity();
		if (cacheKey.equals(CACHEKEY_FETCH_SHIPPMENTS)) {
			if (shippments.size() == 0) {
				activity.showTip(activity, true);
			}
			UserAccount userAccount = BellavioApplication.getInstance()
					.getLoginCredential();
			ApiEndpoints.getPackages(userAccount.getAccount(),
					userAccount.getCredential(), pageIndex, pageSize,
					createAdapter(), cacheKey);
		}
	}

	@Override
	protected PullToRefreshBase getRefreshView() {
		return mListView;
	}

	@Override
	protected String getRequestTag(String cacheKey) {
		return cacheKey;
	}

	protected void markShippmentReturned(int shippmentId) {
		ParcelOrder item = null;
		// item is reset to null on each mismatch, so after the loop it is non-null only when an id
		// matched, and the first match wins; an unknown id changes nothing.
		for (int i = 0; i < shippments.size(); i++) {
			item = (ParcelOrder) shippments.get(i);
			if (item.getId() == shippmentId) {
				break;
			} else {
				item = null;
			}
		}

		if (item != null) {
			item.setStatus(3);
		}
	}

	@Override
	protected void onLoadDataFailed(String cacheKey) {
		BaseActivity activity = (BaseActivity) getActivity();
		if (cacheKey.equals(CACHEKEY_FETCH_SHIPPMENTS)) {
			// On a failed first load the empty text replaces the list; once items exist, they stay
			// visible.
			if (shippments.size() == 0) {
				activity.onFinish();
				showEmptyView(true);
			} else {
				showEmptyView(false);
			}
		}
		super.onLoadDataFailed(cacheKey);
	}

	protected void showEmptyView(boolean show) {
		if (show) {
			mEmptyText.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		} else {
			mEmptyText.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}
	}

	protected static final String CACHEKEY_FETCH_SHIPPMENTS = "CACHEKEY_FETCH_SHIPPMENTS";

	@Override
	protected String[] getRequestTags() {
		return new String[] { CACHEKEY_FETCH_SHIPPMENTS };
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_shippment;
	}

	@Override
	protected int getItemCount() {
		return shippments.size();
	}

	@Override
	protected boolean isAutoRefresh() {
		return false;
	}

	@Override
	public void initView(View root) {
		initAdapter();
		super.initView(root);
	}

	protected void initAdapter() {
		// Created once and kept across view recreation, but attached to each new list view.
		if (adapter == null) {
			adapter = new ShippmentRecordsAdapter(getContext(), shippments);
		}
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new MyShippmentItemClickListener(
				this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 1 that carries data is handled; an id of 0, the
		// default when the extra is absent, is ignored.
		if (Activity.RESULT_OK == resultCode
				&& requestCode == 1
				&& data != null) {
			int shippmentId = data.getIntExtra(
					"KEY_SHIPPMENT_ID", 0);
			if (shippmentId != 0) {
				markShippmentReturned(shippmentId);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageSize = 10;
		setLoadingMore(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes only when nothing is loaded, so returning from another screen keeps the pages
		// already fetched.
		if (shippments.size() == 0) {
			onRefreshData();
		}
	}
}
