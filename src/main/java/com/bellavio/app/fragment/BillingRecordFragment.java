/*
 * Pages through the user's billing history into a pull-to-refresh list. clearData requests page
 * pageIndex of pageSize entries under CACHEKEY_FETCH_BILLING_HISTORY. parseData records the
 * server's total with setTotalSize and builds a Bill for each entry. onDataLoaded appends those
 * Bills to items, which a single adapter displays. getItemCount reports the loaded count to the
 * paged base class.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.BillingRecordAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshablePagedFragment;
import com.bellavio.app.model.Bill;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易记录Fragment
 */
public class BillingRecordFragment extends BaseRefreshablePagedFragment {
    @Bind(R.id.listview) protected PullToRefreshListView mListView;

    protected BillingRecordAdapter adapter;
    protected ArrayList items = new ArrayList();

    /**
     * Returns a fragment with an empty arguments Bundle.
     */
    public static BillingRecordFragment newInstance() {
        BillingRecordFragment f = new BillingRecordFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onDataLoaded(ArrayList arrayList, String cacheKey) {
        BaseActivity activity = (BaseActivity) getActivity();

        if (cacheKey.equals("CACHEKEY_FETCH_BILLING_HISTORY")) {
            // The tip is closed only on the first page, matching the condition under which
            // clearData showed it. Later pages are appended to the end of items, never replacing
            // it.
            if (items.size() == 0)
                activity.onFinish();
            for (int i = 0; i < arrayList.size(); i++) {
                Bill order = (Bill) arrayList.get(i);
                items.add(order);
            }
            adapter.notifyDataSetChanged();
        }
        super.onDataLoaded(arrayList, cacheKey);
    }

    @Override
    protected ArrayList parseData(JSONObject result, String cacheKey) {
        ArrayList tmp = new ArrayList();
        if (cacheKey.equals("CACHEKEY_FETCH_BILLING_HISTORY")) {
            // Only status 0 is read; any other status yields an empty list, never null.
            if (result.optInt("status") == 0) {
                int total = result.optInt("total");
                // A missing total becomes 0 through optInt.
                setTotalSize(total);

                JSONArray billingArray = result.optJSONArray("billings");
                if (billingArray != null) {
                    for (int i = 0; i < billingArray.length(); i++) {
                        JSONObject item = billingArray.optJSONObject(i);
                        Bill bill = Bill.parse(item);
                        tmp.add(bill);
                    }
                }
            }
        }
        return tmp;
    }

    @Override
    protected void clearData(String cacheKey) {
        BaseActivity activity = (BaseActivity) getActivity();
        UserAccount account = BellavioApplication.getInstance().getLoginCredential();
        String phone = account.getAccount();
        String token = account.getCredential();

        if (cacheKey.equals("CACHEKEY_FETCH_BILLING_HISTORY")) {
            // The loading tip is only shown while nothing has loaded yet.
            if (items.size() == 0)
                activity.showTip(activity, true);
            // pageIndex and pageSize are base-class fields; pageSize is set to 10 in onCreate.
            ApiEndpoints.getBillings(phone, token, pageIndex, pageSize, createAdapter(),
                    "CACHEKEY_FETCH_BILLING_HISTORY");
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        // Hands the bound list to the base class as its refreshable view.
        return mListView;
    }

    @Override
    protected String getRequestTag(String cacheKey) {
        return cacheKey;
    }

    @Override
    protected void onLoadDataFailed(String cacheKey) {
        BaseActivity activity = (BaseActivity) getActivity();

        if (cacheKey.equals("CACHEKEY_FETCH_BILLING_HISTORY")) {
            // On failure, the tip is closed only if no items exist, which is the same condition
            // under which it was shown.
            if (items.size() == 0)
                activity.onFinish();
        }
        super.onLoadDataFailed(cacheKey);
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{"CACHEKEY_FETCH_BILLING_HISTORY"};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_billing_record;
    }

    @Override
    protected int getItemCount() {
        return items.size();
    }

    @Override
    public void initView(View view) {
        setupAdapter();
        super.initView(view);
    }

    /**
     * The adapter is created once, over the same items list, and attached to each new list view.
     */
    protected void setupAdapter() {
        if (adapter == null) {
            adapter = new BillingRecordAdapter(getContext(), items);
        }
        mListView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets 10 entries per request and calls setLoadingMore(false) before the view is built.
        pageSize = 10;
        setLoadingMore(false);
    }
}
