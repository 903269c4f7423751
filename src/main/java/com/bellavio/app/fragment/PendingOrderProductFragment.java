/*
 * Shows a paged, pull-to-refresh list of the user's pending goods items. clearData requests the
 * current page under the tag "CACHEKEY_FETCH_PENDINGPRODUCTS". parseData turns the JSON reply into
 * GoodsItem objects, and onDataLoaded appends them to products, which the adapter renders.
 * onActivityResult sets needsRefresh to mark the list as stale, and onResume then goes back to
 * page 1 and reloads. An empty-state view takes the list's place when nothing has loaded.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.MyOrderAllProductAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshablePagedFragment;
import com.bellavio.app.callback.SelectionToggle;
import com.bellavio.app.model.GoodsItem;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingOrderProductFragment extends BaseRefreshablePagedFragment {
    protected SelectionToggle dataDirtyProtocol;
    /**
     * Items from every loaded page, in the order they arrived. The adapter is built over this
     * list, and getItemCount reports its size.
     */
    protected ArrayList products = new ArrayList();
    /**
     * Set by onActivityResult and cleared when a load succeeds or fails. While it is true,
     * onResume empties products and reloads from page 1.
     */
    protected boolean needsRefresh = false;
    @Bind(R.id.pendingProductListView)
    protected PullToRefreshListView mListView;
    protected MyOrderAllProductAdapter adapter;

    /**
     * Requests 20 items per page and starts with loading-more turned off.
     */
    public PendingOrderProductFragment() {
        this.pageSize = 20;
        this.setLoadingMore(false);
    }

    @Override
    protected void onDataLoaded(ArrayList data, String tag) {
        ((BaseActivity) this.getActivity()).hideLoading();
        // Only the pending-products tag is handled here; other tags go straight to the base class.
        // An empty page keeps the rows already shown and shows the empty view only when nothing
        // was loaded before. For example, page 2 returning 0 items leaves page 1's 20 rows
        // visible.
        if (tag.equals("CACHEKEY_FETCH_PENDINGPRODUCTS")) {
            this.needsRefresh = false;
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    GoodsItem item = (GoodsItem) data.get(i);
                    this.products.add(item);
                }
                this.adapter.notifyDataSetChanged();
                this.showEmptyView(false);
            } else if (this.products.size() == 0) {
                this.showEmptyView(true);
            }
        }
        super.onDataLoaded(data, tag);
    }

    @Override
    protected ArrayList parseData(JSONObject json, String tag) {
        ArrayList result = new ArrayList();
        if (tag.equals("CACHEKEY_FETCH_PENDINGPRODUCTS")) {
            // optInt gives 0 when "status" or "total" is missing, so a reply without a status
            // counts as success, and one without a total stores 0. A non-zero status yields an
            // empty list, which onDataLoaded treats as an empty page.
            int status = json.optInt("status");
            if (status == 0) {
                int totalSize = json.optInt("total");
                this.setTotalSize(totalSize);
                JSONArray array = json.optJSONArray("items");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        GoodsItem item = GoodsItem.parse(array.optJSONObject(i));
                        // Entries that parse to null are skipped, so result can be shorter than
                        // the JSON array.
                        if (item != null) {
                            result.add(item);
                        }
                    }
                }
            }
        }
        return result;
    }

    protected RelativeLayout emptyView;


    @Override
    protected void clearData(String tag) {
        // Shows a loading tip first; onDataLoaded and onLoadDataFailed both hide it. The request
        // sends the login's account and credential with pageIndex and pageSize, and passes the
        // result of createAdapter and the same tag as the last two arguments.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.showTipWithCode(activity, true, R.string.loading);
        if (tag.equals("CACHEKEY_FETCH_PENDINGPRODUCTS")) {
            UserAccount account = BellavioApplication.getInstance().getLoginCredential();
            ApiEndpoints.getMyItemsByStatus(account.getAccount(), account.getCredential(), this.pageIndex, this.pageSize, this.createAdapter(), "CACHEKEY_FETCH_PENDINGPRODUCTS");
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return mListView;
    }

    /**
     * The tag is used unchanged as the request tag.
     */
    @Override
    protected String getRequestTag(String tag) {
        return tag;
    }

    // 失败
    @Override
    protected void onLoadDataFailed(String tag) {
        ((BaseActivity) this.getActivity()).hideLoading();

        // A failed load also clears needsRefresh, so onResume does not retry on its own. The empty
        // view appears only when no earlier page is on screen.
        if (tag.equals("CACHEKEY_FETCH_PENDINGPRODUCTS")) {
            this.needsRefresh = false;
            if (this.products.size() == 0) {
                this.showEmptyView(true);
            }
        }

        super.onLoadDataFailed(tag);
    }

    /**
     * Exactly one of the empty view and the list is visible after each call.
     */
    protected void showEmptyView(boolean showOrHide) {
        if (showOrHide) {
            this.emptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{"CACHEKEY_FETCH_PENDINGPRODUCTS"};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pending_order_product;
    }

    @Override
    protected int getItemCount() {
        return products.size();
    }



    /**
     * Returns false to the base class; loading here is started from onResume through
     * onRefreshData.
     */
    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void initView(View root) {
        // The empty view is looked up in the host activity's views, not in root, so the activity
        // layout must contain questionableEmptyView. It starts hidden with the no-product text.
        this.emptyView = (RelativeLayout) getActivity().findViewById(R.id.questionableEmptyView);
        this.emptyView.setVisibility(View.GONE);
        TextView tv = (TextView) this.emptyView.findViewById(R.id.errorTv);
        tv.setText(R.string.deliveryNoProductQuestionable);
        // The adapter is kept when the view is rebuilt, so rows already in products show again
        // without a reload.
        if (this.adapter == null) {
            this.adapter = new MyOrderAllProductAdapter(getContext(), products, true);
        }
        mListView.setAdapter(adapter);
        // Item clicks are set on the pull-to-refresh view. Long clicks are set on the inner
        // ListView that getRefreshableView returns.
        mListView.setOnItemClickListener(new PendingOrderProductItemClickListener(this));
        ((ListView) mListView.getRefreshableView()).setOnItemLongClickListener(new PendingOrderProductItemLongClickListener(this));
        super.initView(root);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        AppLog.log("PendingOrderProductFragment onActivityResult");
        // Only request code 0 with RESULT_OK counts. The parent gets setChecked(true) followed by
        // toggle(), and this list is marked for a reload on the next onResume.
        if (responseCode == Activity.RESULT_OK && requestCode == 0) {
            dataDirtyProtocol.setChecked(true);
            dataDirtyProtocol.toggle();
            this.needsRefresh = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        AppLog.log("PendingOrderProductFragment onAttach");
        super.onAttach(context);
        try {
            // The parent fragment, not the activity, is cast to SelectionToggle. If the cast
            // fails, attaching throws a ClassCastException that names the context.
            dataDirtyProtocol = (SelectionToggle) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    + " must implement DataDirtyProtocol interface");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the parent fragment once this fragment is destroyed.
        this.dataDirtyProtocol = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("PendingOrderProductFragment onResume");
        // Reloads when nothing has loaded yet or a reload was requested. In the second case the
        // page index goes back to 1 and products is emptied first, so the new first page is not
        // appended after old rows. For example, returning with RESULT_OK while 40 rows are shown
        // empties the list and fetches page 1 again.
        if (this.products.size() == 0 || this.needsRefresh) {
            if (this.needsRefresh) {
                this.pageIndex = 1;
                this.products.clear();
                this.adapter.notifyDataSetChanged();
            }
            this.onRefreshData();
        }
    }
}
