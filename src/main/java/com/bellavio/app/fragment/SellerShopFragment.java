/*
 * Shows one seller's shop items as either a pull-to-refresh list or grid, with paging supplied by
 * the base class. A child filter fragment reports display and sort changes through Callbacks. A
 * sort change flags the next load to replace the items. clearData maps the sort mode to a server
 * key and starts the shop query. parseData turns the JSON reply into ChargeItem objects, and
 * onDataLoaded appends or replaces them in the one items list both adapters receive. The chosen
 * display mode is saved to preferences and read back in onCreate.
 */
package com.bellavio.app.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.adapter.ShopItemGridViewAdapter;
import com.bellavio.app.adapter.ShopItemListViewAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshablePagedFragment;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.fragment.ShopFilterFragment.Callbacks;
import com.bellavio.app.fragment.ShopFilterFragment.DisplayMode;
import com.bellavio.app.fragment.ShopFilterFragment.SortMode;
import com.bellavio.app.model.ChargeItem;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellerShopFragment extends BaseRefreshablePagedFragment implements Callbacks
{
	/**
	 * Filled from the arguments in onCreate; it becomes an empty string when the key is missing.
	 */
	protected String sellerNick;

	@Bind(R.id.shopcontent_gridview) protected PullToRefreshGridView mGridView;
	@Bind(R.id.shopcontent_listview) protected PullToRefreshListView mListView;

	protected ShopItemListViewAdapter listAdapter;
	protected ShopItemGridViewAdapter gridAdapter;

	/**
	 * Only the starting value; onCreate replaces it with the stored preference.
	 */
	protected DisplayMode displayMode = DisplayMode.DisplayModeListView;
	protected SortMode sortMode = SortMode.SortModeDate;

	/**
	 * This same list reference is passed to both adapters in initView, so adding or clearing here
	 * changes what either view shows after notifyDataSetChanged.
	 */
	protected ArrayList items = new ArrayList();
	// Set when the sort mode changes so the next load replaces the current items
	protected boolean clearItemsOnLoad = false;

	/**
	 * The nick is stored under the argument key that onCreate reads back.
	 */
	public static SellerShopFragment newInstance(String sellerNick)
	{
		SellerShopFragment myFragment = new SellerShopFragment();

		Bundle args = new Bundle();
		args.putString("KEY_SHOP_SELLERNICK", sellerNick);
		myFragment.setArguments(args);

		return myFragment;
	}

	/**
	 * Returns false for every key code.
	 */
	public boolean handleKey(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public void onDisplayModeChanged(DisplayMode displayMode_)
	{
		// Only the two known modes switch visibility; any other value leaves the views as they
		// were but is still saved.
		this.displayMode = displayMode_;
		if (displayMode == DisplayMode.DisplayModeGridView) {
			mGridView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		} else if (displayMode == DisplayMode.DisplayModeListView) {
			mGridView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}

		// Saved by enum name, because onCreate rebuilds the mode with DisplayMode.valueOf.
		AppPrefs.putString("KEY_SHOPITEMS_DISPLAYMODE", displayMode.name());
	}

	@Override
	public void onSortModeChanged(SortMode sortMode_)
	{
		// The flag is set before onRefreshData: clearData reads it to restart at page 1, and
		// onDataLoaded reads it to drop the old items.
		resetScrollPosition();
		this.sortMode = sortMode_;
		this.clearItemsOnLoad = true;
		onRefreshData();
	}

	@Override
	protected ArrayList parseData(JSONObject responseObject, String requestTag)
	{
		ArrayList itemsList = new ArrayList();
		// Status 0 is the success case; any other status or a missing result yields an empty list
		// and leaves the total size unchanged.
		if (responseObject.optInt("status") == 0)
		{
			JSONObject result = responseObject.optJSONObject("result");
			if (result != null)
			{
				// A missing totalsize is recorded as 0.
				setTotalSize(result.optInt("totalsize"));
				JSONArray itemArr = result.optJSONArray("items");
				if (itemArr != null && itemArr.length() > 0)
				{
					for (int ix = 0; ix < itemArr.length(); ++ix)
					{
						JSONObject jsonItem = itemArr.optJSONObject(ix);

						String curitemid = jsonItem.optString("id");
						String curthumb = jsonItem.optString("picUrl");
						String curtitle = jsonItem.optString("title");
						// BigDecimal.valueOf goes through Double.toString, so a price of 19.9
						// stays 19.9 rather than its long binary expansion; missing prices become
						// 0.
						BigDecimal curprice = BigDecimal.valueOf(jsonItem.optDouble("price", 0));
						BigDecimal curcoefp = BigDecimal.valueOf(jsonItem.optDouble("salePrice", 0));
						int curorder = jsonItem.optInt("sold");
						String curshop = jsonItem.optString("producturl");

						// Constructor order is id, title, thumbnail, price, sale price, sold
						// count, product url, which differs from the order the fields are read
						// above.
						ChargeItem itemModel = new ChargeItem(curitemid, curtitle, curthumb, curprice, curcoefp, curorder, curshop);
						itemsList.add(itemModel);
					}
				}
			}
		}

		AppLog.log("total in shop items: " + itemsList.size());

		return itemsList;
	}

	@Override
	protected void clearData(String identifier)
	{
		// Shows the tip only when the host activity implements PaymentCallback; a detached
		// fragment gets null here and skips it.
		FragmentActivity activity = getActivity();
		if (activity instanceof PaymentCallback)
		{
			((PaymentCallback) activity).showTip(activity, true);
		}

		// Only the shop query tag issues a request; any other identifier just shows the tip.
		if (identifier.equals("CACHEKEY_SHOPQUERY"))
		{
			// A sort change restarts at the first page; otherwise the current pageIndex is kept
			// for paging.
			if (clearItemsOnLoad)
				pageIndex = 1;

			// Map the sort mode to the server's sort key
			String sortKey = "oldstarts";
			// For example, SortModePriceDesc sends "_bid"; any mode not listed keeps "oldstarts".
			if (sortMode == SortMode.SortModeDate)
				sortKey = "oldstarts";
			else if (sortMode == SortMode.SortModelSales)
				sortKey = "hotsell";
			else if (sortMode == SortMode.SortModePromo)
				sortKey = "coefp";
			else if (sortMode == SortMode.SortModePriceAsc)
				sortKey = "bid";
			else if (sortMode == SortMode.SortModePriceDesc)
				sortKey = "_bid";

			// The reply comes back through createAdapter under the same tag that getRequestTags
			// lists.
			ApiEndpoints.getShopItemList(sellerNick, sortKey, pageIndex, pageSize, createAdapter(), "CACHEKEY_SHOPQUERY");
		}
	}

	@Override
	protected void onDataLoaded(ArrayList data, String requestTag)
	{
		FragmentActivity activity = getActivity();
		if (activity instanceof PaymentCallback)
		{
			((PaymentCallback) activity).onFinish();
		}

		// Cleared after one replacement so later pages are appended.
		if (this.clearItemsOnLoad)
		{
			items.clear();
			this.clearItemsOnLoad = false;
		}

		for (int ix = 0; ix < data.size(); ++ix)
		{
			// The cast relies on every element being a ChargeItem, as parseData builds them.
			ChargeItem item = (ChargeItem) data.get(ix);
			items.add(item);
		}

		// The adapters are null until initView has run.
		if (listAdapter != null)
			listAdapter.notifyDataSetChanged();
		if (gridAdapter != null)
			gridAdapter.notifyDataSetChanged();

		// Passing false selects the no-products message, shown only if the list is still empty.
		showEmptyMessage(false);

		super.onDataLoaded(data, requestTag);
	}

	@Override
	protected void onLoadDataFailed(String error)
	{
		FragmentActivity activity = getActivity();
		if (activity instanceof PaymentCallback)
		{
			((PaymentCallback) activity).onFinish();
		}

		// Clearing the flag here keeps the old items on screen; the next load then appends unless
		// the sort changes again.
		if (this.clearItemsOnLoad)
		{
			this.clearItemsOnLoad = false;
		}

		showEmptyMessage(true);

		super.onLoadDataFailed(error);
	}

	protected void showEmptyMessage(boolean isError)
	{
		// The cast requires a BaseActivity host.
		BaseActivity activity = (BaseActivity) getActivity();
		if (items.size() <= 0)
		{
			int messageId = isError ? R.string.netConnectError : R.string.search_no_products;
			if (messageId != 0)
				activity.onCount(messageId);
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_sellershop;
	}

	@Override
	protected PullToRefreshBase[] getRefreshViews()
	{
		// Both views are returned whatever the display mode, unlike getRefreshView, which returns
		// only the visible one.
		return new PullToRefreshBase[] { mListView, mGridView };
	}

	@Override
	protected String getRequestTag(String prpTag)
	{
		// Tags pass through unchanged.
		return prpTag;
	}

	@Override
	protected String[] getRequestTags()
	{
		return new String[] { "CACHEKEY_SHOPQUERY" };
	}

	@Override
	protected int getItemCount()
	{
		AppLog.log("SellerShopFragment getCurrentItems: " + this.items.size());
		return this.items.size();
	}

	@Override
	protected PullToRefreshBase getRefreshView()
	{
		PullToRefreshAdapterViewBase refreshView = mListView;
		// Falls back to the list view for any mode other than grid.
		if (displayMode == DisplayMode.DisplayModeGridView)
			refreshView = mGridView;
		else if (displayMode == DisplayMode.DisplayModeListView)
			refreshView = mListView;

		return refreshView;
	}

	@Override
	public void initView(View fragmentView)
	{
		// The filter is built from the current display and sort modes, which onCreate has already
		// restored.
		addFilterFragment();

		// Adapters are created once and reused if the view is rebuilt, still holding the same
		// items list.
		if (listAdapter == null)
		{
			listAdapter = new ShopItemListViewAdapter(getActivity(), this.items);
		}
		if (gridAdapter == null)
		{
			gridAdapter = new ShopItemGridViewAdapter(getActivity(), this.items);
		}

		if (this.displayMode == DisplayMode.DisplayModeListView)
		{
			this.mListView.setVisibility(View.VISIBLE);
			this.mGridView.setVisibility(View.GONE);
		}
		else if (this.displayMode == DisplayMode.DisplayModeGridView)
		{
			this.mGridView.setVisibility(View.VISIBLE);
			this.mListView.setVisibility(View.GONE);
		}

		// Two columns, a transparent selector and no list divider set the look of the two views.
		this.mGridView.getRefreshableView().setNumColumns(2);
		this.mGridView.getRefreshableView().setSelector(new ColorDrawable(0));
		this.mListView.getRefreshableView().setDividerHeight(0);

		this.mGridView.setAdapter(gridAdapter);
		this.mListView.setAdapter(listAdapter);
		this.mListView.setOnItemClickListener(new SellerShopListItemClickListener(this));
		this.mGridView.setOnItemClickListener(new SellerShopGridItemClickListener(this));

		// The base initView runs only after both adapters and click listeners are attached.
		super.initView(fragmentView);
	}

	protected void addFilterFragment()
	{
		FragmentManager fm = getChildFragmentManager();

		Fragment f = fm.findFragmentById(R.id.shopFilterContainer);
		// Adds the filter only when the container holds none, so a fragment the manager has
		// restored is not duplicated.
		if (f == null)
		{
			f = ShopFilterFragment.newInstance(
					displayMode,
					sortMode
					);

			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(R.id.shopFilterContainer, f);
			// This commit does not throw after state is saved, though the add may then be lost.
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Both views are reset, not only the visible one, so switching modes later also starts at the
	 * top.
	 */
	protected void resetScrollPosition()
	{
		((ListView) mListView.getRefreshableView()).setSelection(0);
		((GridView) mGridView.getRefreshableView()).setSelection(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null)
			this.sellerNick = args.getString("KEY_SHOP_SELLERNICK", "");

		// Each page request asks for 16 items.
		this.pageSize = 16;
		setLoadingMore(false);

		// valueOf throws IllegalArgumentException if the stored string is not a DisplayMode name;
		// the current default's name is passed as the second argument.
		displayMode = DisplayMode.valueOf(
					AppPrefs.getString2("KEY_SHOPITEMS_DISPLAYMODE", this.displayMode.name()));

		AppLog.log("required display mode is: " + displayMode.name());
	}
}
