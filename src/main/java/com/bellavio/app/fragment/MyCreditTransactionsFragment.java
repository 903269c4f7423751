/*
 * Lists the user's point transactions of one type, chosen by the KEY_CREDITS_TYPE argument, in a
 * paged pull-to-refresh list. Under the tag CACHEKEY_FETCH_CREDITS, clearData requests page
 * pageIndex of pageSize items for the logged-in account and creditsType. parseData turns a status
 * 0 reply's points array into AccountLog items and records the server total, and onDataLoaded
 * appends them to credits, the list behind the adapter. Automatic refresh is off, so onResume
 * starts the first load while the list is still empty.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.MyCreditsListAdapater;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.base.BaseRefreshablePagedFragment;
import com.bellavio.app.model.AccountLog;
import com.bellavio.app.model.UserAccount;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCreditTransactionsFragment extends BaseRefreshablePagedFragment<AccountLog> {

    protected MyCreditsListAdapater creditsAdapter;
    protected ArrayList<AccountLog> credits = new ArrayList<AccountLog>();
    /**
     * Stays 0 unless the arguments set it, and is sent with every request.
     */
    protected int creditsType;

    @Bind(R.id.creditsListView) protected PullToRefreshListView mListView;

    /**
     * Runs before onCreate, so pageSize is already 20 when any request is built; the loading-more
     * flag starts cleared.
     */
    public MyCreditTransactionsFragment() {
        pageSize = 20;
        setLoadingMore(false);
    }

    @Override
    protected void onDataLoaded(ArrayList<AccountLog> data, String tag) {
        if (tag.equals("CACHEKEY_FETCH_CREDITS")) {
            // Items are appended in reply order, so pages accumulate and getItemCount grows by
            // each page's size.
            for (int i = 0; i < data.size(); i++) {
                final AccountLog accountLog = (AccountLog)data.get(i);

                credits.add(accountLog);
            }
            creditsAdapter.notifyDataSetChanged();
        }
        super.onDataLoaded(data, tag);
    }

    @Override
    protected ArrayList<AccountLog> parseData(JSONObject result, String tag) {
        final ArrayList<AccountLog> list = new ArrayList<AccountLog>();
        if (tag.equals("CACHEKEY_FETCH_CREDITS")) {
            // A non-zero status leaves the list empty and the total unchanged; a missing points
            // array gives an empty list after the total has been set.
            int status = result.optInt("status");
            if (status == 0) {
                setTotalSize(result.optInt("total"));
                JSONArray creditsList = result.optJSONArray("points");
                if (creditsList != null)
                for (int i = 0; i < creditsList.length(); i++) {
                    list.add(AccountLog.parse(creditsList.optJSONObject(i)));
                }
            }
        }
        return list;
    }

    @Override
    protected void clearData(String tag) {
        // The credential is read before the tag is checked, so this method requires a logged-in
        // user whatever the tag.
        UserAccount uc = BellavioApplication.getInstance().getLoginCredential();
        String userAcct = uc.getAccount();
        String userCredential = uc.getCredential();
        if (tag.equals("CACHEKEY_FETCH_CREDITS")) {
            ApiEndpoints.getPoints(userAcct, userCredential, pageIndex, pageSize,
                    creditsType, createAdapter(), "CACHEKEY_FETCH_CREDITS");
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return mListView;
    }

    @Override
    protected String getRequestTag(String tag) {
        return tag;
    }

    @Override
    protected void onLoadDataFailed(String tag) {
        if (tag.equals("CACHEKEY_FETCH_CREDITS")) {
        }
        super.onLoadDataFailed(tag);
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{"CACHEKEY_FETCH_CREDITS"};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_credit_transactions;
    }

    @Override
    protected int getItemCount() {
        return credits.size();
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void initView(View view) {
        // The adapter is created once and reused when the view is rebuilt, so credits loaded
        // earlier reappear without a new request.
        if (creditsAdapter == null) {
            creditsAdapter = new MyCreditsListAdapater(getContext(), credits);
        }
        mListView.setAdapter(creditsAdapter);

        super.initView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments creditsType stays 0; with arguments that lack the key, getInt also
        // returns 0.
        if( bundle != null ) {
        creditsType = bundle.getInt("KEY_CREDITS_TYPE");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while nothing is held, so returning to the screen keeps the loaded pages
        // instead of fetching them again.
        if (credits.size() == 0) {
            onRefreshData();
        }
    }
}
