/*
 * Lists the logged-in user's items in a pull-to-refresh list fetched page by page, PAGE_SIZE per
 * request, with an empty view when nothing is held. Each successful page is appended to products,
 * which the adapter shows, and the reply's total is passed to setTotalSize. The parent fragment,
 * cast to SelectionToggle in onAttach, serves as a reload flag. When it is checked on resume, the
 * fragment resets to page 1, clears its items, refetches and unchecks the flag.
 */
package com.bellavio.app.fragment;

import android.content.Context;
import android.view.View;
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

public class AllOrderProductFragment extends BaseRefreshablePagedFragment {

    protected ArrayList products = new ArrayList();
    protected MyOrderAllProductAdapter adapter;
    /**
     * Mutable and static; the constructor copies it into pageSize, so a change only affects
     * fragments created afterwards.
     */
    public static int PAGE_SIZE = 20;
    /**
     * Set on resume when the parent's flag was checked, and cleared once the fetch succeeds or
     * fails.
     */
    protected boolean needsReload = false;
    protected SelectionToggle dirtyHost;

    @Bind(R.id.allProductListView)
    protected PullToRefreshListView mListView;

    /**
     * Found in the activity's view tree rather than the fragment's root, so it must already be
     * there when initView runs.
     */
    protected RelativeLayout emptyView;

    @Override
    protected ArrayList parseData(JSONObject obj, String requestTag) {
        ArrayList result = new ArrayList();

        if (requestTag.equals("CACHEKEY_FETCH_ALLPRODUCTS")) {
            // Only status 0 is parsed; any other status yields an empty list and leaves the total
            // unchanged, and items that GoodsItem.parse returns as null are skipped.
            int resultCode = obj.optInt("status");
            if (resultCode == 0) {
                int totalCount = obj.optInt("total");
                setTotalSize(totalCount);

                JSONArray array = obj.optJSONArray("items");
                if (array != null && array.length() > 0) {
                    final int count = array.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject clientObj = array.optJSONObject(i);
                        GoodsItem one = GoodsItem.parse(clientObj);
                        if (one != null) {
                            result.add(one);
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected void clearData(String requestTag) {
        BaseActivity host = (BaseActivity) getActivity();
        host.showTipWithCode(host, true, R.string.loading);

        if (requestTag.equals("CACHEKEY_FETCH_ALLPRODUCTS")) {
            UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
            // pageIndex and pageSize come from the paging base class; on a reload onResume resets
            // pageIndex to 1 first.
            ApiEndpoints.getMyItems(userAccount.getAccount(), userAccount.getCredential(), pageIndex, pageSize, createAdapter(), "CACHEKEY_FETCH_ALLPRODUCTS");
        }
    }

    @Override
    protected void onLoadDataFailed(String requestTag) {
        BaseActivity host = (BaseActivity) getActivity();
        host.hideLoading();

        if (requestTag.equals("CACHEKEY_FETCH_ALLPRODUCTS")) {
            needsReload = false;

            // The empty view only replaces the list when nothing was loaded before; a failed later
            // page keeps the shown items.
            if (products.size() == 0) {
                showEmptyView(true);
            }
        }

        super.onLoadDataFailed(requestTag);
    }

    @Override
    protected void onDataLoaded(ArrayList models, String requestTag) {
        BaseActivity host = (BaseActivity) getActivity();
        host.hideLoading();

        // Update UI
        if (requestTag.equals("CACHEKEY_FETCH_ALLPRODUCTS")) {
            needsReload = false;

            // Pages are appended, and an empty page while items are already held leaves the list
            // visible.
            if (models.size() > 0) {
                for (int i = 0; i < models.size(); i++) {
                    GoodsItem one = (GoodsItem) models.get(i);
                    products.add(one);
                }

                adapter.notifyDataSetChanged();
                showEmptyView(false);
            } else if (products.size() == 0) {
                showEmptyView(true);
            }
        }

        super.onDataLoaded(models, requestTag);
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected String getRequestTag(String originalTag) {
        return originalTag;
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{
            "CACHEKEY_FETCH_ALLPRODUCTS"
        };
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return mListView;
    }

    protected void showEmptyView(boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading more starts off, and the page size is taken from PAGE_SIZE.
     */
    public AllOrderProductFragment() {
        super();
        pageSize = PAGE_SIZE;
        setLoadingMore(false);
    }

    @Override
    protected int getItemCount() {
        return products.size();
    }

    @Override
    public void initView(View root) {
        emptyView = (RelativeLayout) getActivity().findViewById(R.id.allProductEmptyView);
        emptyView.setVisibility(View.GONE);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.errorTv);
        emptyTv.setText(R.string.deliveryNoProduct);

        if (adapter == null) {
            adapter = new MyOrderAllProductAdapter(getContext(), products, false);
        }
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AllOrderProductItemClickListener(this));
        mListView.getRefreshableView().setOnItemLongClickListener(new AllOrderProductItemLongClickListener(this));

        super.initView(root);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_order_product;
    }

    @Override
    public void onAttach(Context context) {
        AppLog.log("AllOrderProductFragment onAttach");
        super.onAttach(context);

        try {
            // A parent that does not implement SelectionToggle makes the cast fail, rethrown with
            // a message naming the context.
            dirtyHost = (SelectionToggle) getParentFragment();
        } catch (ClassCastException cce) {
            throw new ClassCastException(context + " must implement DataDirtyProtocol interface");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dirtyHost = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLog.log("AllOrderProductFragment onResume");
        // Unchecking the flag right away means one check triggers only one reload.
        if (dirtyHost.isChecked()) {
            needsReload = true;
            dirtyHost.setChecked(false);
        }

        // Resuming with items already loaded and no reload requested keeps the current pages
        // without a request.
        if (products.size() == 0 || needsReload) {
            if (needsReload) {
                // Resetting to page 1 and clearing before the refresh stops the first page from
                // being appended after the earlier ones.
                pageIndex = 1;

                products.clear();
                adapter.notifyDataSetChanged();
            }

            onRefreshData();
        }
    }
}
