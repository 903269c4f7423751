/*
 * Base for pull-to-refresh fragments that parse each tagged response off the main thread, then
 * update status and end the pull animation. A successful response starts a RequestTask per tag,
 * replacing any task still held for that tag. Its result goes to onDataLoaded and failures go to
 * onLoadDataFailed, both only while the fragment is attached. loadStatus is 1 while refreshing, 2
 * after data arrives and 3 after a failure; onRefreshData ignores a new refresh while it is 1.
 */
package com.bellavio.app.base;

import android.os.AsyncTask;
import android.view.View;

import com.bellavio.app.net.ApiClient;
import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.util.AppLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 异步解析，更新，处理状态，停止刷新，加载失败
 */
public abstract class BaseRefreshableFragment<MODEL> extends BaseFragment {

    protected int loadStatus = 0;

    protected boolean isAttached = true;
    /**
     * Maps each request tag to its latest RequestTask so a newer response can cancel the older
     * parse.
     */
    private HashMap requestTasks = new HashMap();

    protected void onRequestFailed(int status, String responseBody, String requestTag) {
        AppLog.log("onRefreshNetworkDataFailed: " + status + " : " + responseBody + " : "
                + requestTag);
        // The raw tag is mapped through getRequestTag before the error path sees it.
        String tag = getRequestTag(requestTag);
        onRequestError(tag);
    }

    protected void onRequestSuccess(int status, String responseBody, JSONObject response, String requestTag) {
        startRequest(response, requestTag);
    }

    protected void onRequestError(String tag) {

        // Skips the failure update once the fragment has no context or has been destroyed, so
        // views are not touched after teardown.
        if (getContext() != null && isAttached)
            onLoadDataFailed(tag);
        else
            AppLog.log("ignore when detaching");
    }

    protected void startRequest(JSONObject response, String requestTag) {
        // Cancel a still running parse for the same tag
        if (requestTasks.containsKey(requestTag)) {
            RequestTask requestTask = (RequestTask) requestTasks.get(requestTag);
            // cancel(true) interrupts the worker, and a cancelled AsyncTask never reaches
            // onPostExecute, so only the newest response for a tag is delivered.
            requestTask.cancel(true);

            requestTasks.remove(requestTag);
        }

        RequestTask requestTask = new RequestTask(response, requestTag);
        requestTasks.put(requestTag, requestTask);
        requestTask.execute();
    }

    protected void onDataLoaded(ArrayList<MODEL> results, String requestTag) {
        // Status 2 marks loaded; only views still refreshing are told to stop, and null entries
        // are skipped.
        setStatus(2);
        PullToRefreshBase[] refreshViews = getRefreshViews();
        for (int i = 0; i < refreshViews.length; i++) {
            PullToRefreshBase refreshView = refreshViews[i];
            if (refreshView != null && refreshView.isRefreshing()) {
                refreshView.onRefreshComplete();
            }
        }
    }

    protected void onLoadDataFailed(String requestTag) {
        AppLog.log("onLoadDataFailed: " + requestTag);
        // Status 3 marks failed; the pull animation is stopped the same way as on success.
        setStatus(3);
        PullToRefreshBase[] refreshViews = getRefreshViews();
        for (int i = 0; i < refreshViews.length; i++) {
            PullToRefreshBase refreshView = refreshViews[i];
            if (refreshView != null && refreshView.isRefreshing()) {
                refreshView.onRefreshComplete();
            }
        }
    }

    protected void loadData(boolean refreshData) {

        String[] requestTags = getRequestTags();
        for (String requestTag : requestTags) {
            // clearData, where each subclass starts the tag's request, runs for each tag where
            // isRefreshRequired returns false, which the default does for every tag.
            if (isRefreshRequired(requestTag, refreshData)) {
                // Tags that need a refresh go straight to the failure path without clearing.
                onRequestError(requestTag);
            } else {
                clearData(requestTag);
            }
        }
    }

    protected boolean isRefreshRequired(String requestTag, boolean refreshData) {
        return false;
    }

    public void setStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    protected abstract PullToRefreshBase getRefreshView();

    protected PullToRefreshBase[] getRefreshViews() {

        // Single-slot array from getRefreshView; it may hold null, which every loop checks.
        PullToRefreshBase[] refreshViews = new PullToRefreshBase[1];
        refreshViews[0] = getRefreshView();
        return refreshViews;
    }

    protected abstract String getRequestTag(String requestTag);

    protected abstract ArrayList<MODEL> parseData(JSONObject response, String requestTag);

    protected abstract void clearData(String requestTag);

    public DefaultJsonResponseHandler createAdapter() {
        return new RequestCallback(this);
    }

    class RequestTask extends AsyncTask<Void, Void, ArrayList<MODEL>> {
        private JSONObject response;
        private String requestTag;

        public RequestTask(JSONObject response, String requestTag) {
            this.response = response;
            this.requestTag = requestTag;
        }

        @Override
        protected ArrayList<MODEL> doInBackground(Void... params) {
            // Runs parseData on a worker thread, so parseData must not touch views.
            return doRequest(params);
        }

        protected ArrayList<MODEL> doRequest(Void... params) {
            return parseData(response, requestTag);
        }

        @Override
        protected void onPostExecute(ArrayList<MODEL> result) {
            onRequestResult(result);
        }

        protected void onRequestResult(ArrayList<MODEL> results) {
            super.onPostExecute(results);
            // Results that arrive after onDestroy are logged and dropped.
            if (getContext() != null && isAttached) {
                String tag = getRequestTag(requestTag);
                onDataLoaded(results, tag);
            } else {
                AppLog.log("ignore when detaching");
            }
        }
    }

    protected boolean isAutoRefresh() {
        return true;
    }

    protected abstract String[] getRequestTags();

    @Override
    public void initView(View root) {
        PullToRefreshBase[] refreshViews = getRefreshViews();
        for (int i = 0; i < refreshViews.length; i++) {
            PullToRefreshBase refreshView = refreshViews[i];
            if (refreshView != null)
                refreshView.setOnRefreshListener(new RefreshListener(this));
        }

        if (isAutoRefresh()) {
            // The automatic first load passes refreshData false to isRefreshRequired.
            loadData(false);
        }

    }

    public void onRefreshData() {
        AppLog.log("BaseRefreshableFragment onRefreshData");
        // Casts the host, so onRefreshData assumes a BaseActivity host.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (loadStatus == 1) {
            AppLog.log("still refreshing ignore");
            // A refresh while status is 1 only hides the host's loading dialog.
            baseActivity.hideLoading();
        } else {
            // Status is set to 1 before loading, so a second refresh during this one is ignored.
            setStatus(1);
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first so the results of any parse still running are dropped.
        isAttached = false;
        String[] requestTags = getRequestTags();
        if (requestTags != null && requestTags.length > 0) {
            for (int i = 0; i < requestTags.length; i++) {
                String requestTag = requestTags[i];
                AppLog.log("cancel request: " + requestTag);
                // Cancels the network requests registered under each tag.
                ApiClient.cancelRequests(requestTag);
            }
        }
    }

    @Override
    public void onStart() {
        isAttached = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
