/*
 * Adds paging to the refreshable base: pageIndex, pageSize and totalSize track progress. After
 * each load or failure, the status becomes 5 when more pages remain or 6 when none do, and
 * setStatus turns those two values into the refresh views' pull mode. While loading more,
 * hasMoreData decides; otherwise the item count is compared with totalSize.
 */
package com.bellavio.app.base;

import android.view.View;

import com.bellavio.app.util.AppLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public abstract class BaseRefreshablePagedFragment<MODEL> extends BaseRefreshableFragment<MODEL> {

    protected int pageSize = 10;

    protected int pageIndex = 1;

    /**
     * Stays 0 until setTotalSize is called; with 0 items, 0 >= 0 reports no more pages.
     */
    protected int totalSize = 0;

    public BaseRefreshablePagedFragment() {
        // Only the field is set here; setStatus is not called, so the refresh views' mode is
        // untouched.
        loadStatus = 5;
    }

    protected void setTotalSize(int totalSize) {
        AppLog.log("setTotalSize: " + totalSize);

        this.totalSize = totalSize;
    }

    protected boolean loadingMore = false;

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    protected boolean hasMoreData = true;

    public boolean hasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    @Override
    public void setStatus(int loadStatus) {
        super.setStatus(loadStatus);
        // Status 6 turns pulling off, as no page is left to load; status 5 turns it on again.
        if (loadStatus == 6 || loadStatus == 5) {
            PullToRefreshBase[] refreshViews = getRefreshViews();
            for (int i = 0; i < refreshViews.length; i++) {
                PullToRefreshBase refreshView = refreshViews[i];
                if (refreshView != null)
                    refreshView.setMode(loadStatus == 6 ? PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY
                            : PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    public void initView(View root) {

        PullToRefreshBase[] refreshViews = getRefreshViews();
        for (int i = 0; i < refreshViews.length; i++) {
            PullToRefreshBase refreshView = refreshViews[i];
            if (refreshView != null) {
                // PagedRefreshListener replaces the base RefreshListener; super.initView is not
                // called, so the base listener is never set.
                refreshView.setOnRefreshListener(new PagedRefreshListener(this));
            }
        }

        if (isAutoRefresh()) {
            loadData(false);
        }
    }

    @Override
    protected void onLoadDataFailed(String requestTag) {
        super.onLoadDataFailed(requestTag);

        // 加载下一页失败恢复
        pageIndex--;
        // Example: a failed load at pageIndex 3 leaves 2; at 1 it drops to 0 and is clamped back
        // to 1.
        if (pageIndex <= 1) {
            pageIndex = 1;
        }
        if (isLoadingMore()) {
            if (hasMoreData())
                setStatus(5);
            else
                setStatus(6);
        } else {
            if (getItemCount() >= totalSize) {
                setStatus(6);
                AppLog.log("BaseRefreshablePagedFragment no more");
            } else {
                setStatus(5);
                AppLog.log("BaseRefreshablePagedFragment more");
            }
        }
    }

    @Override
    protected void onDataLoaded(ArrayList<MODEL> results, String requestTag) {
        // super sets status 2 and ends the pull; the branch below then overwrites the status with
        // 5 or 6.
        super.onDataLoaded(results, requestTag);

        if (isLoadingMore()) {
            if (hasMoreData())
                setStatus(5);
            else
                setStatus(6);
        } else {
            AppLog.log("current items: " + getItemCount());
            AppLog.log("total size: " + totalSize);
            // Example: 10 items with totalSize 25 gives status 5; 25 items with totalSize 25 gives
            // 6.
            if (getItemCount() >= totalSize) {
                setStatus(6);
                AppLog.log("BaseRefreshablePagedFragment no more");
            } else {
                setStatus(5);
                AppLog.log("BaseRefreshablePagedFragment more");
            }
        }
    }

    protected abstract int getItemCount();
}
