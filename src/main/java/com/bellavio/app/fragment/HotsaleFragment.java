/*
 * Shows a paged two-column grid of products under a single request key, loaded 12 per page.
 * refreshIfStale restarts from page 1 when the list is empty or the last load is at least two
 * hours old. clearData sends the request, parseData turns the JSON reply into Product objects, and
 * onDataLoaded adds them to the items list handed to the grid adapter. The needRefresh flag links
 * these steps: it is set when a refresh starts and cleared by the first result or failure, and
 * only that first result empties the list.
 */
package com.bellavio.app.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.adapter.HotsaleAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshablePagedFragment;
import com.bellavio.app.model.Product;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotsaleFragment extends BaseRefreshablePagedFragment
{

    protected ArrayList items;

    protected HotsaleAdapter adapter;

    @Bind(R.id.hostsale_gridview)
    protected PullToRefreshGridView mGridView;

    /**
     * Starts at 0, so the first isStale check always reports stale, because the clock is far more
     * than 7200 seconds past zero.
     */
    protected long lastLoadTime = 0;

    /**
     * True only between the start of a refresh and its first result or failure.
     */
    protected boolean needRefresh = false;

    public HotsaleFragment()
    {
        super();
        items = new ArrayList();
    }

    @Override
    protected void onDataLoaded(ArrayList dataArray, String cacheKey)
    {
        if(cacheKey.equals("CACHEKEY_GET_HOTEST_ITEMS"))
        {
            // Only the first page after a refresh replaces the list. Later pages arrive with the
            // flag cleared and are appended.
            if(needRefresh)
            {
                needRefresh = false;
                items.clear();
            }

            for(int i = 0; i < dataArray.size(); i++)
            {
                Product item = (Product) dataArray.get(i);
                items.add(item);
            }

            // Needs the adapter from setupGridView, so results must not arrive before initView.
            adapter.notifyDataSetChanged();
        }
        super.onDataLoaded(dataArray, cacheKey);
    }

    @Override
    protected ArrayList parseData(JSONObject responseObj, String cacheKey)
    {
        ArrayList resultArray = new ArrayList();

        if(cacheKey.equals("CACHEKEY_GET_HOTEST_ITEMS"))
        {
            int status = responseObj.optInt("status");
            // Only status 0 is parsed. Any other status, or a missing items array, yields an empty
            // list, which onDataLoaded still receives.
            if(status == 0)
            {
                int total = responseObj.optInt("total");
                // The server-reported total goes to the paging base class before this page's items
                // are built.
                setTotalSize(total);
                JSONArray results = responseObj.optJSONArray("items");
                if(results != null)
                    for(int i = 0; i < results.length(); i++)
                    {
                        JSONObject val = results.optJSONObject(i);
                        Product item = Product.parse(val);
                        resultArray.add(item);
                    }
            }
        }
        return resultArray;
    }

    @Override
    protected void clearData(String cacheKey)
    {
        BaseActivity activity = (BaseActivity) getActivity();
        if(cacheKey.equals("CACHEKEY_GET_HOTEST_ITEMS"))
        {
            // Requests the current pageIndex with pageSize items, for example page 1 of 12 right
            // after a refresh. The reply comes back through createAdapter under the same key.
            ApiEndpoints.getBaoyouPromotion(0, pageIndex, pageSize, createAdapter(), "CACHEKEY_GET_HOTEST_ITEMS");
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView()
    {
        return mGridView;
    }

    @Override
    protected String getRequestTag(String requestTag)
    {
        return requestTag;
    }

    @Override
    protected void onLoadDataFailed(String cacheKey)
    {
        if(cacheKey.equals("CACHEKEY_GET_HOTEST_ITEMS"))
        {
            // Dropping the flag on failure means a later successful page is appended to the old
            // list instead of clearing it.
            if(needRefresh)
                needRefresh = false;

        }

        super.onLoadDataFailed(cacheKey);
    }

    @Override
    protected String[] getRequestTags()
    {
        return new String[] { "CACHEKEY_GET_HOTEST_ITEMS" };
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_hotsale;
    }

    @Override
    protected int getItemCount()
    {
        return items.size();
    }

    @Override
    protected boolean isAutoRefresh()
    {
        return false;
    }

    @Override
    public void initView(View view)
    {
        AppLog.log("HotSaleFragment initView");
        setupGridView();
        super.initView(view);
    }

    protected void setupGridView()
    {
        // initView runs this before the base initView, so the adapter already exists when data
        // first arrives.
        adapter = new HotsaleAdapter(getActivity(), items);

        ((GridView) mGridView.getRefreshableView()).setNumColumns(2);
        ((GridView) mGridView.getRefreshableView()).setSelector(new ColorDrawable(0));
        mGridView.setAdapter(adapter);
        ((GridView) mGridView.getRefreshableView()).setHorizontalSpacing(10);
        ((GridView) mGridView.getRefreshableView()).setVerticalSpacing(10);
        mGridView.setOnItemClickListener(new HotsaleItemClickListener(this));
    }

    protected void refreshIfStale()
    {
        if(items.size() == 0 || isStale())
        {
            // The time is stamped when the refresh starts, not when it succeeds. A failed refresh
            // with items already shown is therefore not retried until two more hours pass.
            lastLoadTime = Calendar.getInstance().getTimeInMillis();
            needRefresh = true;
            // Resets to the first page so the refreshed list starts from the top.
            pageIndex = 1;
            onRefreshData();
        }
    }

    // data counts as stale two hours after the last load
    protected boolean isStale()
    {
        long currTs = Calendar.getInstance().getTimeInMillis();
        // Gives whole seconds since the stamp. For example, 7,199,999 ms gives 7199 s, which is
        // not yet stale, while 7,200,000 ms gives 7200 s, which is stale.
        long passedTs = (currTs - lastLoadTime) / 1000;
        return passedTs >= 60 * 120;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fixes pages at 12 items and turns off loading more before any request is made.
        pageSize = 12;
        setLoadingMore(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AppLog.log("HotsaleFragment onResume");
        // A hidden tab skips the check, so only a visible fragment refreshes on resume.
        if(isVisible())
            refreshIfStale();
        else
            AppLog.log("HotsaleFragment onResume but invisible");
    }

}
