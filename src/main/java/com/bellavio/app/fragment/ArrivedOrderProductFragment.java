/*
 * Lists the goods that have arrived, shows a count and estimated-weight summary, and sends the
 * selected items on to address selection. clearData shows a loading tip and requests the items
 * under CACHEKEY_FETCH_ARRIVED. parseData turns the JSON reply into GoodsItem objects.
 * onDataLoaded then replaces items, marks every loaded id as selected, and refreshes the adapter,
 * the empty state and the summary. items and selectedIds are shared state: the adapter,
 * updateDeliveryMsg, getSelectedItems and the submit handler all read them. initView relies on the
 * bound views already being set.
 */
package com.bellavio.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.MyOrderArrivedProductAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.callback.SelectionToggle;
import com.bellavio.app.model.GoodsItem;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 包裹到货Fragment
 */
public class ArrivedOrderProductFragment extends BaseRefreshableFragment implements MyOrderArrivedProductAdapter.DetailListener {
    @Bind(R.id.arrivedProductListView) protected ListView mListView;

    /**
     * Not bound by annotation; initView looks it up in the activity's view hierarchy, and
     * setEmptyState needs it to be set.
     */
    protected RelativeLayout emptyView;
    @Bind(R.id.bottomLayout) protected LinearLayout mBottomLayout;
    @Bind(R.id.deliveryMsgTv) protected TextView mDeliveryMsg;
    @Bind(R.id.commitBtn) protected TextView mBtnSubmit;

    protected MyOrderArrivedProductAdapter adapter;
    /**
     * The adapter holds this same list, so onDataLoaded clears and refills it in place instead of
     * replacing it.
     */
    protected ArrayList items = new ArrayList();
    /**
     * Holds Integer ids autoboxed from getId(); getSelectedIdsString relies on that when it casts
     * the set to HashSet<Integer>.
     */
    protected HashSet selectedIds = new HashSet();

    /**
     * Set to the parent fragment in onAttach and cleared in onDestroy.
     */
    protected SelectionToggle dataDirtyProtocol;

    /**
     * Called through the adapter's DetailListener; opens the delivery detail with both the item's
     * id and the item itself.
     */
    @Override
    public void onItemClick(View view, GoodsItem item) {
        int id = item.getId();
        IntentLauncher.startDeliveryDetail(getActivity(), id, item);
    }

    @Override
    protected void onDataLoaded(ArrayList arrayList, String cacheKey) {
        BaseActivity activity = (BaseActivity) getActivity();
        // Closes the loading tip that clearData showed before the request.
        activity.hideLoading();

        if (cacheKey.equals("CACHEKEY_FETCH_ARRIVED")) {
            // Each reload resets the selection to every loaded item. For example, loading 3 items
            // selects 3 ids. Duplicate ids collapse in the set, so selectedIds can end up smaller
            // than items.
            selectedIds.clear();
            items.clear();
            for (int i = 0; i < arrayList.size(); i++) {
                GoodsItem item = (GoodsItem) arrayList.get(i);
                int id = item.getId();
                selectedIds.add(id);
                items.add(item);
            }
            adapter.notifyDataSetChanged();

            // An empty result shows emptyView and hides both the list and the bottom bar.
            if (items.size() == 0) {
                setEmptyState(true);
            } else {
                setEmptyState(false);
            }
            // The summary is recomputed after the selection reset, so it reflects all loaded
            // items.
            updateDeliveryMsg();
        }
        super.onDataLoaded(arrayList, cacheKey);
    }

    @Override
    protected ArrayList parseData(JSONObject result, String cacheKey) {
        ArrayList tmp = new ArrayList();
        if (cacheKey.equals("CACHEKEY_FETCH_ARRIVED")) {
            // A nonzero status, a missing or empty items array, or a key other than
            // CACHEKEY_FETCH_ARRIVED all yield an empty list, never null. Entries for which
            // GoodsItem.parse returns null are skipped.
            if (result.optInt("status") == 0) {
                JSONArray items = result.optJSONArray("items");
                if (items != null && items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        GoodsItem goodsItem = GoodsItem.parse(item);
                        if (goodsItem != null) {
                            tmp.add(goodsItem);
                        }
                    }
                }
            }
        }
        return tmp;
    }

    @Override
    protected void clearData(String cacheKey) {
        BaseActivity activity = (BaseActivity) getActivity();
        // The loading tip is shown on every call, but the request is only sent for
        // CACHEKEY_FETCH_ARRIVED. The reply comes back through createAdapter(), tagged with that
        // key.
        activity.showTipWithCode(activity, true, R.string.loading);

        if (cacheKey.equals("CACHEKEY_FETCH_ARRIVED")) {
            UserAccount account = BellavioApplication.getInstance().getLoginCredential();
            ApiEndpoints.getItemsByStatus4(account.getAccount(), account.getCredential(), createAdapter(),
                    "CACHEKEY_FETCH_ARRIVED");
        }
    }

    /**
     * Toggles the empty view against the list and the bottom bar together, so they are never shown
     * at the same time.
     */
    protected void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        // Returns null, so this fragment supplies no pull-to-refresh view.
        return null;
    }

    @Override
    protected String getRequestTag(String cacheKey) {
        return cacheKey;
    }

    @Override
    protected void onLoadDataFailed(String cacheKey) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.hideLoading();

        if (cacheKey.equals("CACHEKEY_FETCH_ARRIVED")) {
            // On failure, already loaded items stay on screen. The empty state is only turned on
            // when nothing has loaded, and never turned off here.
            if (items.size() == 0) {
                setEmptyState(true);
            }
            updateDeliveryMsg();
        }
        super.onLoadDataFailed(cacheKey);
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{"CACHEKEY_FETCH_ARRIVED"};
    }

    /**
     * Counts the loaded items whose id is selected and adds weight × num for each into
     * estimatePrice. That sum is then scaled by 1.15 into estimateWeight. Example: selected items
     * (weight 100, num 2) and (weight 50, num 1) give 250, then 287.5, shown as 287.
     */
    protected void updateDeliveryMsg() {
        double estimatePrice = 0, estimateWeight = 0;
        int quantity = 0;
        // With no selection the loop is skipped, so both the count and the weight show as 0.
        if (selectedIds.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                GoodsItem item = (GoodsItem) items.get(i);
                int id = item.getId();
                if (selectedIds.contains(id)) {
                    quantity++;

                    int num = item.getNum();
                    double weight = item.getWeight();
                    estimatePrice += (weight * num);
                }
            }

        }

        estimateWeight = 1.15 * estimatePrice;

        // The weight is cast to int, which truncates rather than rounds.
        String msg = getResources().getString(R.string.deliveryMsgCount, quantity) + getResources().getString(R.string.deliveryMsgWeight, (int) estimateWeight);
        mDeliveryMsg.setText(msg);

        // The colour spans are placed by searching the formatted text for marker characters. Their
        // bounds therefore depend on the wording of the deliveryMsgCount and deliveryMsgWeight
        // resources.
        SpannableStringBuilder builder = new SpannableStringBuilder(mDeliveryMsg.getText().toString());
        ForegroundColorSpan colorSpan = null;

        // 件数着色
        int index0 = mDeliveryMsg.getText().toString().indexOf('中');
        int index1 = mDeliveryMsg.getText().toString().lastIndexOf('件');

        colorSpan = new ForegroundColorSpan(Color.rgb(0x3f, 0x51, 0xbf));
        // The count span runs from just after the first '中' to just before the last '件'.
        builder.setSpan(colorSpan, index0 + 1, index1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // 重量着色
        index0 = mDeliveryMsg.getText().toString().indexOf(':');
        // The weight span runs from just after the first ':' to just before the first 'g'.
        index1 = mDeliveryMsg.getText().toString().indexOf('g');

        colorSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x42, 0x0));
        builder.setSpan(colorSpan, index0 + 1, index1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mDeliveryMsg.setText(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_arrived_order_product;
    }

    /**
     * Each id is followed by a comma, including the last one. For example, {3, 7} gives "3,7," or
     * "7,3,", because the order follows HashSet iteration. An empty set gives "".
     */
    protected String getSelectedIdsString() {
        StringBuffer sb = new StringBuffer();
        for (Integer id : (HashSet<Integer>) selectedIds) {
            sb.append(String.valueOf(id)).append(",");
        }
        return sb.toString();
    }

    /**
     * Filters items by selectedIds, keeping list order; onBtnSubmitClicked hands the result to the
     * application.
     */
    protected ArrayList getSelectedItems(){
        ArrayList selectedItems = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            GoodsItem item = (GoodsItem) items.get(i);
            int id = item.getId();
            if (selectedIds.contains(id)) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    @Override
    protected boolean isAutoRefresh() {
        // Returns false; onResume starts the fetch itself when items is empty.
        return false;
    }

    @Override
    public void initView(View view) {
        // Until data arrives, the list is shown and both the empty view and the bottom bar are
        // hidden.
        emptyView = (RelativeLayout) getActivity().findViewById(R.id.arrivedEmptyView);
        emptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mBottomLayout.setVisibility(View.GONE);
        TextView tv = (TextView) emptyView.findViewById(R.id.errorTv);
        tv.setText(R.string.deliveryNoProductArrived);

        // The adapter is created once over items and reused when the view is recreated, then set
        // on each new list view.
        if (adapter == null) {
            adapter = new MyOrderArrivedProductAdapter(getContext(), items);
            adapter.setListener(this);
        }
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ArrivedOrderItemClickListener(this));
        mListView.setOnItemLongClickListener(new ArrivedOrderItemLongClickListener(this));
        super.initView(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A parent that is not a SelectionToggle raises ClassCastException, which is rethrown
            // with a message that includes the context. A null parent casts to null without error.
            dataDirtyProtocol = (SelectionToggle) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    + " must implement DataDirtyProtocol interface");
        }
    }

    @OnClick(R.id.commitBtn)
    protected void onBtnSubmitClicked(View v) {
        BaseActivity activity = (BaseActivity) getActivity();

        // With nothing selected, a prompt is shown via onCount and nothing is launched.
        if (selectedIds.size() == 0) {
            activity.onCount(R.string.mydelivery_select_require);
            return;
        }

        String sb = getSelectedIdsString();
        ArrayList selectedItems = getSelectedItems();
        // The selected items go through the application object, while the address list activity
        // receives only the comma-joined id string.
        BellavioApplication.getInstance().setItemList(selectedItems);

        IntentLauncher.startAddressListForOrder(getActivity(), sb);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataDirtyProtocol = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLog.log("ArrivedOrderProductFragment onResume");
        // Refreshes only when the list is empty, so coming back to this fragment keeps the already
        // loaded items.
        if (items.size() == 0)
            onRefreshData();
    }
}
