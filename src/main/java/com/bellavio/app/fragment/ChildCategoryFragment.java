/*
 * Shows the subcategories of one category as a grid split into titled groups. The category id
 * comes in through the arguments that newInstance sets and onCreate reads back. clearData uses
 * that id to request the subcategories, and parseData turns the JSON reply into one CartItemList
 * per group. onDataLoaded then flattens those groups into the items and groupTitles fields and
 * hands them to the grid's adapter. If the hosting activity implements PaymentCallback, it is
 * asked to show a tip when the view is set up and to finish it when loading succeeds or fails.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.adapter.ChildCategoryAdapter;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.model.CartItemList;
import com.bellavio.app.model.Category;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 子分类fragment
 * 
 */
public class ChildCategoryFragment extends BaseRefreshableFragment {
    @Bind(R.id.childcategory_gridview)
    StickyGridHeadersGridView mGridView;
    
    private int categoryId;
    private String categoryName;
    
    /**
     * Flat list of every Category across all groups, each tagged with its group id; populateItems
     * refills it in place.
     */
    private ArrayList items = new ArrayList();
    /**
     * Maps a group id, written as a decimal string starting at "1", to that group's title.
     */
    private HashMap groupTitles = new HashMap();

    ChildCategoryAdapter adapter;
    
	/**
	 * The id and name go into the arguments bundle so onCreate can read them back when the
	 * fragment is created.
	 */
	public static ChildCategoryFragment newInstance(int childcategoryId, String childcategoryName) {
		ChildCategoryFragment fragment = new ChildCategoryFragment();

		Bundle args = new Bundle();
		args.putInt("KEY_CHILDCATEGORY_ID", childcategoryId);
		args.putString("KEY_CHILDCATEGORY_NAME", childcategoryName);
		fragment.setArguments(args);

		return fragment;
	}
	
	/**
	 * Clears both fields and rebuilds them from a list of CartItemList groups; the group at index
	 * i gets id i+1. For example, group "A" with three items and group "B" with two give five
	 * items with group ids 1,1,1,2,2 and titles {"1": "A", "2": "B"}. An empty list leaves both
	 * fields empty.
	 */
	protected void populateItems(ArrayList dataList) {
	    items.clear();
	    groupTitles.clear();
	    
	    int groupId = 1;  // 分组id从1开始
	    for (int i = 0; i < dataList.size(); i++) {
	        CartItemList curitems = (CartItemList) dataList.get(i);
	        String title = curitems.getKey();
	        
	        // Keyed by the same id that is stamped on this group's items below, so each title and
	        // its items share one key.
	        groupTitles.put(String.valueOf(groupId), title);
	        
	        ArrayList curticategories = curitems.getItems();
	        AppLog.log("item size: " + curticategories.size());
	        for (int j = 0; j < curticategories.size(); j++) {
	            Category cate = (Category) curticategories.get(j);
	            cate.setGroupId(groupId);
	            items.add(cate);
	        }
	        
	        groupId++;
	    }
	    
	    AppLog.log("cate size: " + items.size());
	}

	@Override
	protected void onDataLoaded(ArrayList dataList, String cacheKey) {
	    // Ends the tip shown from initView when the host activity implements PaymentCallback;
	    // other activities are skipped. onLoadDataFailed does the same on failure.
	    FragmentActivity activity = getActivity();
        if(activity instanceof PaymentCallback){
            PaymentCallback callback = (PaymentCallback) activity;
            callback.onFinish();
        }
	    
	    // Has to run before the adapter is built or set, because the adapter is given the items
	    // and groupTitles fields.
	    populateItems(dataList);
	    
	    // The adapter is created on the first load only. The grid, made anew with each view, gets
	    // it and the click listener on every load; setting the adapter shows the new items.
	    if (adapter == null) {
            adapter = new ChildCategoryAdapter(getActivity(),
                    items,
                    groupTitles,
                    R.layout.layout_childcategory_groupheader,
                    R.layout.item_child_category);
        }
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new ChildCategoryItemClickListener(this));
	    
	    // The base class gets the result only after the grid has been updated.
	    super.onDataLoaded(dataList, cacheKey);
	}

	@Override
	protected ArrayList parseData(JSONObject response, String cacheKey) {
	    AppLog.log("response data: " + response);
        ArrayList childCategories = new ArrayList();
        
        
        JSONArray jsonGroups = response.optJSONArray("groups");
        if (jsonGroups == null) {
            return childCategories;
        }
        for (int i = 0; i < jsonGroups.length(); i++) {
            JSONObject jsonObject_group = jsonGroups.optJSONObject(i);
            String groupName = jsonObject_group.optString("name");

            JSONArray jsonItems = jsonObject_group.optJSONArray("items");
            ArrayList childItems = new ArrayList();
            
            for (int j = 0; j < jsonItems.length(); j++) {
                JSONObject jsonObject_item = jsonItems.optJSONObject(j);
                String name = jsonObject_item.optString("name");
                int pid = jsonObject_item.optInt("id");
                String zone = jsonObject_item.optString("cond");
                String iconUrl = jsonObject_item.optString("icon");
                // The JSON "cond" value becomes the fourth constructor argument, after the icon
                // URL.
                childItems.add(new Category(pid, name, iconUrl, zone));
            }
            
            childCategories.add(new CartItemList(childItems, groupName));
        }
        
	    return childCategories;
	}

	@Override
	protected void clearData(String requestTag) {
	    if(requestTag.equals("CACHEKEY_CHILD_CATEGORY")){
            ApiEndpoints.getSubCategories(categoryId, createAdapter(), "CACHEKEY_CHILD_CATEGORY");
        }
	}

	@Override
	protected PullToRefreshBase getRefreshView() {
		return null;
	}

	@Override
	protected String getRequestTag(String cacheKey) {
	    return cacheKey;
	}
	
	@Override
    protected void onLoadDataFailed(String requestTag) {
	    FragmentActivity activity = getActivity();
        if(activity instanceof PaymentCallback){
            PaymentCallback callback = (PaymentCallback) activity;
            callback.onFinish();
        }
        
        super.onLoadDataFailed(requestTag);
    }
	
	@Override
	protected String[] getRequestTags() {
		return new String[]{"CACHEKEY_CHILD_CATEGORY"};
	}
	
	@Override
	protected int getLayoutId() {
	    return R.layout.fragment_childcategory;
	}

	@Override
	protected boolean isAutoRefresh() {
		return true;
	}

    @Override
    public void initView(View view) {
        // Asks a PaymentCallback host to show its tip before the base class sets up the view;
        // onDataLoaded and onLoadDataFailed end it.
        FragmentActivity activity = getActivity();
        if (activity instanceof PaymentCallback) {
            PaymentCallback callback = (PaymentCallback) activity;
            callback.showTip(activity, true);
        }
        
        super.initView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Without arguments, categoryId stays 0 and categoryName stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getInt("KEY_CHILDCATEGORY_ID");
            categoryName = arguments.getString("KEY_CHILDCATEGORY_NAME");
        }
    }

}
