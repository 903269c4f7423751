/*
 * Shows paged product search results in a pull-to-refresh list or a two-column grid, and reloads
 * them when the keyword, sort or price range changes. The child title bar, filter bar and filter
 * drawer call back into this fragment. Each callback updates the search state, sets dataDirty and
 * calls onRefreshData. clearData then builds a JSON query and calls the search endpoint, parseData
 * turns the reply into ProductItems, and onDataLoaded appends them to one results list that both
 * adapters read. dataDirty separates a fresh search, which restarts at page 1 and replaces the
 * results, from loading the next page. A reply holding a single redirect item opens the product
 * detail instead.
 */
package com.bellavio.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.adapter.SearchResultGridViewAdapter;
import com.bellavio.app.adapter.SearchResultListViewAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshablePagedFragment;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.model.ProductItem;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.AppPrefs;
import com.bellavio.app.util.IntentLauncher;
import com.bellavio.app.widget.SortPopupWindow;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultFragment extends BaseRefreshablePagedFragment
        implements FilterOptionDialogFragment.ShoppingCallbacks, TitleSearchFragment.Callbacks, SearchFilterFragment.Callbacks {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static String ARG_KEYWORD = "KEY_SEARCH_KEYWORD";
    public static String ARG_CONDITION = "KEY_SEARCH_CONDITION";
    // Flag jumpFromOtherActivity, we need handle activity lifecycle
    // if we jump to exact product detail, in that case the appropriate behavior
    // should be the activity will jump to product detail and search result activity finish
    // otherwise, search result activity will stay till user click back button
    public static String ARG_JUMP_FROM_ACTIVITY = "KEY_SEARCH_JUMP_FROM_OTHERACTIVITY";
    /**
     * Copied into pageSize in onCreate and sent as "pageSize" in every query.
     */
    public static int PAGE_SIZE = 16;
    /**
     * Tag of the search request; it is the only tag getRequestTags returns, and the only one
     * parseData and clearData act on.
     */
    public static String CACHE_KEY_QUERY = "CACHEKEY_SEARCHRESULT_QUERY";
    public static String CACHE_KEY_FAVORITE = "CACHEKEY_SEARCHRESULT_STARING";
    protected String keyword;
    /**
     * JSON text of the query; buildSearchCondition overwrites it with the merged query, so each
     * request starts from the keys of the previous one.
     */
    protected String condition;
    protected boolean jumpFromOtherActivity;
    @Bind(R.id.searchresult_listview)
    protected PullToRefreshListView mListView;
    @Bind(R.id.searchresult_gridview)
    protected PullToRefreshGridView mGridView;
    @Bind(R.id.drawer_layout)
    protected DrawerLayout mDrawerLayout;
    @Bind(R.id.btn_addfavorite)
    protected ImageButton mBtnFavorite;
    protected SearchResultListViewAdapter listAdapter;
    protected SearchResultGridViewAdapter gridAdapter;
    /**
     * One list shared by the list and grid adapters, holding every page loaded for the current
     * search.
     */
    protected ArrayList<ProductItem> results = new ArrayList<ProductItem>();
    /**
     * True when the next successful load must start a new search: clearData resets the page to 1
     * and onDataLoaded clears the old results.
     */
    protected boolean dataDirty = false;

    /**
     * An empty string means no bound; the price range is sent only when both bounds are non-empty.
     */
    protected String priceMin = "";
    protected String priceMax = "";
    /**
     * Set by onFilterConfirmed when a confirmed range differs from the stored one, and checked by
     * onFilterReset.
     */
    protected boolean priceChanged = false;

    /**
     * The default list mode is replaced in onCreate by the mode saved in preferences.
     */
    protected SearchFilterFragment.DisplayMode displayMode = SearchFilterFragment.DisplayMode.DisplayModeListView;
    /**
     * sortSelection and sortOrder together pick the "sort" value in buildSearchCondition.
     */
    protected SearchFilterFragment.CheckedSort sortSelection = SearchFilterFragment.CheckedSort.CheckedSortMisc;
    protected SortPopupWindow.SortType sortOrder = SortPopupWindow.SortType.SortByComp;

    /**
     * Puts the values in the fragment arguments so they survive the fragment being recreated;
     * onCreate reads them back.
     */
    public static SearchResultFragment newInstance(String key, String cond, boolean jumpFromOtherActivity) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, key);
        args.putString(ARG_CONDITION, cond);
        args.putBoolean(ARG_JUMP_FROM_ACTIVITY, jumpFromOtherActivity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFilterReset() {
        AppLog.log("onCommitFilterCriteria");
        if (!TextUtils.isEmpty(priceMin) && !TextUtils.isEmpty(priceMax) && priceChanged) {
            scrollToTop();
            AppLog.log("price range changed, redo query");
            dataDirty = true;
            onRefreshData();
        }
    }

    @Override
    public void onDisplayModeChanged(SearchFilterFragment.DisplayMode newDisplayMode) {
        AppLog.log("switch to displayMode: " + newDisplayMode);
        displayMode = newDisplayMode;
        if (displayMode == SearchFilterFragment.DisplayMode.DisplayModeGridView) {
            mListView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        }
        else if (displayMode == SearchFilterFragment.DisplayMode.DisplayModeListView) {
            mListView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSortModeChanged(SortPopupWindow.SortType newSortOrder) {
        AppLog.log("markCondDirty onSearchMiscCriterialClicked, newSortState: " + newSortOrder);
        sortSelection = SearchFilterFragment.CheckedSort.CheckedSortMisc;
        sortOrder = newSortOrder;
        scrollToTop();
        dataDirty = true;
        onRefreshData();
    }

    @Override
    public void onSearchRequested(String keyword, String condition) {
        AppLog.log("SearchResultFragment onSearchTriggered: key: " + keyword + " value: " + condition);
        this.condition = condition;
        this.keyword = keyword;
        scrollToTop();
        dataDirty = true;
        onRefreshData();
    }

    @Override
    public void onFilterRequested() {
        AppLog.log("need more filter option");
        FilterOptionDialogFragment filterDialog = findFilterDialog();
        // The drawer fragment may not exist yet, because its add transaction runs later.
        if (filterDialog == null) {
            return;
        }
        if (!filterDialog.isDrawerOpen()) {
            AppLog.log("open drawer dialog");
            filterDialog.openDrawer();
        }
    }

    @Override
    public void onDisplayModeRequested() {
        AppLog.log("on misc search dropdown clicked");
    }

    @Override
    public void onSearchResetRequested() {
        AppLog.log("on search criteria sales clicked, markDataDirty");
        scrollToTop();
        sortSelection = SearchFilterFragment.CheckedSort.CheckedSortSales;
        dataDirty = true;
        onRefreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchresult;
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{CACHE_KEY_QUERY};
    }

    @Override
    protected void onDataLoaded(ArrayList itemsFromMore, String tag) {
        FragmentActivity activity = getActivity();
        if (itemsFromMore.size() == 1) {
            ProductItem item = (ProductItem)itemsFromMore.get(0);
            // a redirect result opens the product detail directly
            if (item.isRedirect()) {
                String originUrl = item.getUrl();
                if (jumpFromOtherActivity) {
                    IntentLauncher.startProductDetail(getActivity(), originUrl);
                    getActivity().finish();
                }
                else {
                    IntentLauncher.startProductDetail(getActivity(), originUrl);
                }

                if (activity instanceof PaymentCallback) {
                    ((PaymentCallback)activity).onFinish();
                }

                // Returns before the items are added, so the redirect item never reaches results.
                setStatus(5);
                return;
            }
        }
        // Clearing here, after the reply arrives, keeps the old results on screen until the new
        // page replaces them.
        if (dataDirty) {
            AppLog.log("onLoadDataSuccess, data is dirty, clear theme");
            results.clear();
            dataDirty = false;
        }

        AppLog.log("onLoadDataSuccess, dataSize: " + itemsFromMore.size());
        if (activity instanceof PaymentCallback) {
            ((PaymentCallback)activity).onFinish();
        }

        for (int i = 0; i < itemsFromMore.size(); ++i) {
            ProductItem singleItem = (ProductItem) itemsFromMore.get(i);
            results.add(singleItem);
        }

        // The adapters exist only after initView has run.
        if (listAdapter != null) {
            AppLog.log("listview visible: " + mListView.getVisibility());
            listAdapter.notifyDataSetChanged();
        }
        if (gridAdapter != null) {
            AppLog.log("gridview visible: " + mGridView.getVisibility());
            gridAdapter.notifyDataSetChanged();
        }

        // With false, showEmptyHint shows "no products" only if results is still empty after
        // appending.
        showEmptyHint(false);
        super.onDataLoaded(itemsFromMore, tag);
    }

    @Override
    public void onFilterConfirmed(String newStartPrice, String newEndPrice) {
        AppLog.log("setPriceRange to: " + newStartPrice + " " + newEndPrice);
        if (!newStartPrice.equals(priceMin) || !newEndPrice.equals(priceMax)) {
            priceChanged = true;
        }
        priceMax = newEndPrice;
        priceMin = newStartPrice;
    }

    /**
     * Returns true when the key was used to close an open filter drawer, and false to let the
     * caller handle back.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        FilterOptionDialogFragment filterDialog = findFilterDialog();
        if (filterDialog != null && filterDialog.isDrawerOpen()) {
            filterDialog.closeDrawer();
            return true;
        }

        return false;
    }

    @Override
    protected ArrayList parseData(JSONObject response, String cacheKey) {
        AppLog.log("response: hash: " + response.hashCode() + "dataContent:" + response);
        ArrayList result = new ArrayList();

        if (cacheKey.equals(CACHE_KEY_QUERY)) {
            // optString returns "" for a missing key, so a reply without "type" is treated as a
            // normal result.
            String responseType = response.optString("type");
            // a redirect response carries the product's original url
            if (responseType != null && responseType.equals("redirect")) {
                AppLog.log("redirect found");
                String originUrl = response.optString("url");
                // The redirect item carries only the url and the redirect flag set to true.
                result.add(new ProductItem(null, originUrl, null, null, null, null, null, 0, null, true));
            }
            else {
                // optInt gives 0 for a missing "status", so that also counts as success. Any other
                // status yields an empty list and leaves hasMoreData unchanged.
                int status = response.optInt("status");
                if (status == 0) {
                    setHasMoreData(response.optBoolean("hasmore"));

                    JSONArray body = response.optJSONArray("itemList");
                    for (int i = 0; i < body.length(); ++i) {
                        JSONObject singleItem = body.optJSONObject(i);
                        String title = singleItem.optString("name");
                        AppLog.log("process product name: " + title);
                        String originUrl = singleItem.optString("url");
                        String imgUrl = singleItem.optString("imgurl");
                        String currentPrice = singleItem.optString("currentPrice");
                        String price = singleItem.optString("price");
                        String seller = singleItem.optString("seller");
                        String freight = singleItem.optString("freight");
                        int sold = singleItem.optInt("sold");
                        String location = singleItem.optString("location");
                        result.add(
                                new ProductItem(title, originUrl, imgUrl, currentPrice, price, seller, freight, sold, location, false));
                    }
                }
            }
        }

        return result;
    }

    @Override
    protected void clearData(String tag) {
        if (tag.equals(CACHE_KEY_QUERY)) {
            FragmentActivity activity = getActivity();
            if (activity instanceof PaymentCallback) {
                ((PaymentCallback)activity).showTip(activity, true);
            }

            if (dataDirty) {
                pageIndex = 1;
            }

            buildSearchCondition();
            AppLog.log("requestNetworkData, searchCond: " + condition);
            ApiEndpoints.searchItems(condition, createAdapter(), CACHE_KEY_QUERY);
        }
        else if (tag.equals(CACHE_KEY_FAVORITE)) {

        }
    }


    @Override
    protected PullToRefreshBase getRefreshView() {
        PullToRefreshAdapterViewBase refreshView = mListView;
        if (displayMode == SearchFilterFragment.DisplayMode.DisplayModeListView) {
            refreshView = mListView;
        }
        else if (displayMode == SearchFilterFragment.DisplayMode.DisplayModeGridView) {
            refreshView = mGridView;
        }

        return refreshView;
    }

    @Override
    protected String getRequestTag(String tag) {
        return tag;
    }

    @Override
    protected PullToRefreshBase[] getRefreshViews() {
        return new PullToRefreshBase[]{mListView, mGridView};
    }

    @Override
    protected void onLoadDataFailed(String tag) {
        // The flag stays set, so the next load restarts at page 1 and replaces the old results.
        if (dataDirty) {
            AppLog.log("onLoadDataFailed, data stays dirty");
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof PaymentCallback) {
            ((PaymentCallback)activity).onFinish();
        }

        // With true, the network error hint appears only when no results are shown.
        showEmptyHint(true);
        super.onLoadDataFailed(tag);
    }

    @Override
    protected int getItemCount() {
        return results.size();
    }

    @Override
    public void initView(View view) {
        addSearchFilterFragment();
        addTitleSearchFragment();
        FilterOptionDialogFragment filterDialog = ensureFilterDialog();
        mBtnFavorite.setOnClickListener(new SearchResultNoOpClickListener(SearchResultFragment.this));

        if (filterDialog != null) {
            AppLog.log("dialog created");
        }
        else {
            AppLog.log("dialog create failed");
        }

        // The drawer content is looked up in the activity's view tree, not in this fragment's
        // view.
        View dialogLayout = getActivity().findViewById(R.id.drawer_drawer);
        AppLog.log("retrieve view result: " + dialogLayout);

        filterDialog.setupDrawer(dialogLayout, mDrawerLayout);

        // The adapters are created only once and survive view recreation; both wrap the same
        // results list.
        if (listAdapter == null) {
            listAdapter = new SearchResultListViewAdapter(getActivity(), results);
        }

        if (gridAdapter == null) {
            gridAdapter = new SearchResultGridViewAdapter(getActivity(), results);
        }


        // The initial visibility follows displayMode, which may come from preferences.
        if (displayMode == SearchFilterFragment.DisplayMode.DisplayModeListView) {
            mListView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
        else if (displayMode == SearchFilterFragment.DisplayMode.DisplayModeGridView) {
            mListView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        }

        ((GridView)mGridView.getRefreshableView()).setNumColumns(2);
        ((GridView)mGridView.getRefreshableView()).setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setAdapter(gridAdapter);
        mListView.setAdapter(listAdapter);
        mListView.setOnItemClickListener(new SearchResultListItemClickListener(SearchResultFragment.this));
        mGridView.setOnItemClickListener(new SearchResultGridItemClickListener(SearchResultFragment.this));
        // The base class initialisation runs last, once both views have their adapters.
        super.initView(view);
    }

    @Override
    public void onFinish() {
        getActivity().finish();
    }

    @Override
    public void onSearchStarted() {
        AppLog.log("onSearchIntentionOccured");
        mBtnFavorite.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSearchCancelled() {
        AppLog.log("onSearchIntentionCanceled");
        mBtnFavorite.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerOpened() {
        AppLog.log("onFilterDialogOpened");
    }

    @Override
    public void onDrawerClosed() {
        AppLog.log("onFilterDialogClosed");
    }

    public void addSearchFilterFragment() {
        // A fragment is added only when its container is empty, so recreating the view does not
        // add a duplicate. commitAllowingStateLoss does not throw if it runs after the state has
        // been saved.
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.searchFilterContainer);
        if (fragment == null) {
            fragment = SearchFilterFragment.newInstance(displayMode, sortSelection);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.searchFilterContainer, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void addTitleSearchFragment() {
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            // The title bar starts in the searched state, showing the current keyword.
            fragment = TitleSearchFragment.newInstance(
                TitleSearchFragment.SearchState.StateNonFocusedSearched,
                keyword,
                true,
                false
            );
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragmentContainer, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public FilterOptionDialogFragment ensureFilterDialog() {
        // The price range is passed only when a new dialog is created; an existing dialog keeps
        // its own.
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.drawer_searchfilter);
        if (fragment == null) {
            fragment = FilterOptionDialogFragment.newInstance(priceMin, priceMax);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.drawer_searchfilter, fragment);
            ft.commitAllowingStateLoss();
        }
        return (FilterOptionDialogFragment)fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String key = args.getString(ARG_KEYWORD);
            String cond = args.getString(ARG_CONDITION);
            this.keyword = key;
            this.condition = cond;
            jumpFromOtherActivity = args.getBoolean(ARG_JUMP_FROM_ACTIVITY);
        }

        pageSize = PAGE_SIZE;
        dataDirty = true;

        setLoadingMore(true);
        // valueOf throws if the stored name matches no DisplayMode constant.
        displayMode = SearchFilterFragment.DisplayMode.valueOf(AppPrefs.getString2("KEY_SEARCHRESULT_DISPLAYMODE", displayMode.name()));
    }

    protected void showEmptyHint(boolean isNetError) {
        // Nothing is shown while results holds items. Otherwise the string resource is passed to
        // the activity's onCount.
        BaseActivity activity = (BaseActivity)getActivity();
        if (results.size() <= 0) {
            int tip = 0;
            if (isNetError) {
                tip = R.string.netConnectError;
            }
            else {
                tip = R.string.search_no_products;
            }

            if (tip != 0) {
                activity.onCount(tip);
            }
        }
    }

    protected FilterOptionDialogFragment findFilterDialog() {
        // Returns null until the drawer fragment's add transaction has run.
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.drawer_searchfilter);
        return (FilterOptionDialogFragment)fragment;
    }

    protected void buildSearchCondition() {
        // Merges the keyword, paging, price range and sort into the current condition, starting
        // from an empty object when the condition is not valid JSON. For example, "{}" with
        // keyword "shoes", pageIndex 2, a price range of "10" to "50" and the sales selection
        // gives
        // {"q":"shoes","pageSize":16,"page":2,"startPrice":"10","endPrice":"50","sort":"_sale"}.
        String newCond = null;

        JSONObject rootObj = null;
        try {
            rootObj = new JSONObject(condition);
        }
        catch (JSONException e) {
            rootObj = new JSONObject();
        }

        if (!TextUtils.isEmpty(keyword)) {
            try {
                rootObj.put("q", keyword);
            }
            catch (JSONException e) {
                AppLog.log("update search key failed");
            }
        }

        try {
            rootObj.put("pageSize", pageSize);
            rootObj.put("page", pageIndex);
        }
        catch (JSONException e) {
            AppLog.log("update pagesize / page failed");
        }

        if (!TextUtils.isEmpty(priceMin) && !TextUtils.isEmpty(priceMax)) {
            try {
                rootObj.put("startPrice", priceMin);
                rootObj.put("endPrice", priceMax);
            }
            catch (JSONException e) {
                AppLog.log("update search price range failed");
            }
        }

        String sortVal = "";
        // The comprehensive order maps to "", credit to "_ratesum" and sales to "_sale"; any other
        // case sends "".
        if (sortSelection == SearchFilterFragment.CheckedSort.CheckedSortMisc) {
            if (sortOrder == SortPopupWindow.SortType.SortByComp) {
                sortVal = "";
            }
            else if (sortOrder == SortPopupWindow.SortType.SortByCredit) {
                sortVal = "_ratesum";
            }
        }
        else if (sortSelection == SearchFilterFragment.CheckedSort.CheckedSortSales) {
            sortVal = "_sale";
        }

        try {
            rootObj.put("sort", sortVal);
        }
        catch (JSONException e) {
            AppLog.log("update sort order failed");
        }

        newCond = rootObj.toString();
        AppLog.log("searching condition calculated: " + newCond);
        // Storing the merged query means the next call builds on these keys.
        condition = newCond;
    }

    protected void scrollToTop() {
        // Both views are reset, so the hidden view is also at the top when the display mode is
        // switched.
        AppLog.log("scrollToTop");
        ((ListView)(mListView.getRefreshableView())).setSelection(0);
        ((GridView)(mGridView.getRefreshableView())).setSelection(0);
    }
}
