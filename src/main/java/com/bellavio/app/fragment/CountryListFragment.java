/*
 * Shows a list of countries, each an ItemGroup holding the Quote items parsed from its methods.
 * The list is kept in BellavioApplication's data list. While that cache is empty, isAutoRefresh
 * returns true and clearData requests the list from ApiEndpoints under the tag
 * KEY_FETCH_COUNTRYLIST. A response goes through parseData into CountryParser. onDataLoaded then
 * appends the groups to countries, refreshes the adapter and fills the cache if it is still empty.
 * When the cache already holds data, initView copies it into countries and clearData issues no
 * request. A hosting activity that implements PaymentCallback gets showTip before the request and
 * onFinish on both success and failure.
 */
package com.bellavio.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.CountryListAdapter;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.callback.PaymentCallback;
import com.bellavio.app.model.ItemGroup;
import com.bellavio.app.model.Quote;
import com.bellavio.app.net.api.ApiEndpoints;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryListFragment extends BaseRefreshableFragment {
    /**
     * The adapter is built on this same list object, so adding to it and calling
     * notifyDataSetChanged updates the ListView.
     */
    protected ArrayList countries = new ArrayList();
    protected CountryListAdapter adapter;
    @Bind(R.id.country_listview) protected ListView mListView;


    public static CountryListFragment newInstance() {
        CountryListFragment fragment = new CountryListFragment();

        return fragment;
    }

    @Override
    protected void onDataLoaded(ArrayList result, String tag) {
        FragmentActivity activity = getActivity();
        if (activity instanceof PaymentCallback) {
            PaymentCallback callback = (PaymentCallback) activity;
            callback.onFinish();
        }
        for (int i = 0; i < result.size(); i++) {
            ItemGroup group = (ItemGroup) result.get(i);
            countries.add(group);
        }

        adapter.notifyDataSetChanged();


        // Cache the loaded list in the application if nothing is cached yet
        ArrayList cache = BellavioApplication.getInstance().getDataList();
        // Only the first successful load fills the cache. The elements are copied into a new list
        // rather than storing result itself.
        if (cache == null || cache.size() <= 0) {
            cache = new ArrayList();
            for (int i = 0; i < result.size(); i++) {
                cache.add(result.get(i));
            }
            BellavioApplication.getInstance().setDataList(cache);
        }

        super.onDataLoaded(result, tag);
    }

    @Override
    protected ArrayList parseData(JSONObject obj, String tag) {
        CountryParser parser = new CountryParser(obj);
        ArrayList countries = parser.getCountries();
        return countries;
    }

    @Override
    protected void clearData(String tag) {
        ArrayList cache = BellavioApplication.getInstance().getDataList();
        // With a cache present this does nothing, so countries already shown from the cache are
        // neither cleared nor fetched again.
        if (cache == null || cache.size() <= 0) {
            FragmentActivity activity = getActivity();
            if (activity instanceof PaymentCallback) {
                PaymentCallback callback = (PaymentCallback) activity;
                callback.showTip(activity, true);
            }
            if (tag.equals("KEY_FETCH_COUNTRYLIST")) {
                ApiEndpoints.getCountryList(createAdapter(), "KEY_FETCH_COUNTRYLIST");
            }
        }
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    @Override
    protected String getRequestTag(String tag) {
        return tag;
    }


    @Override
    protected void onLoadDataFailed(String tag) {
        FragmentActivity activity = getActivity();
        if (activity instanceof PaymentCallback) {
            PaymentCallback callback = (PaymentCallback) activity;
            callback.onFinish();
        }
        super.onLoadDataFailed(tag);
    }

    @Override
    protected String[] getRequestTags() {
        return new String[]{"KEY_FETCH_COUNTRYLIST"};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_country_list;
    }

    @Override
    protected boolean isAutoRefresh() {
        ArrayList cache = BellavioApplication.getInstance().getDataList();
        // Auto-refresh happens only while the application cache is null or empty, the same test
        // used in clearData and initView.
        return cache == null || cache.size() <= 0;
    }

    @Override
    public void initView(View view) {
        ArrayList cache = BellavioApplication.getInstance().getDataList();
        // The countries.isEmpty() check stops the cache from being appended a second time when the
        // view is recreated and the fragment instance keeps its list.
        if (cache != null && cache.size() > 0 && countries.isEmpty()) {
            for (int i = 0; i < cache.size(); i++) {
                ItemGroup group = (ItemGroup) cache.get(i);
                countries.add(group);
            }
        }
        // The adapter is created once per fragment instance and reattached to each new ListView.
        if (adapter == null) {
            adapter = new CountryListAdapter(getActivity(), countries);
        }
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new CountryListItemClickListener(this));
        super.initView(view);
    }


    /**
     * Parses the whole JSON object in the constructor, so getCountries has results straight after
     * construction. The results field is initialised before the constructor body runs, even though
     * it is declared below the constructor.
     */
    public static class CountryParser {
        protected JSONObject json;

        public CountryParser(JSONObject json) {
            this.json = json;
            parseCountries();
        }

        protected ArrayList results = new ArrayList();

        protected void parseCountries() {
            int status = json.optInt("status");
            JSONArray countries = json.optJSONArray("options");
            // Any status other than 0 gives an empty list. A missing status reads as 0 through
            // optInt, and a missing options array gives no entries.
            if (status == 0) {
                for (int i = 0; countries != null && i < countries.length(); i++) {
                    JSONObject country = countries.optJSONObject(i);
                    String name = country.optString("name");
                    JSONArray feeitems = country.optJSONArray("methods");
                    ArrayList methods = new ArrayList();

                    for (int j = 0; feeitems != null && j < feeitems.length(); j++) {
                        JSONObject method = feeitems.optJSONObject(j);
                        String feeName = method.optString("name");
                        // Prices go through a double before BigDecimal.valueOf, so a JSON 8.5
                        // becomes 8.5. Missing weights read as 0 through optInt.
                        BigDecimal feeStartPrice = BigDecimal.valueOf(method.optDouble("startprice"));
                        int feeStartWeight = method.optInt("startweight");
                        BigDecimal feeAdditionalPrice = BigDecimal.valueOf(method.optDouble("nextprice"));
                        int feeAdditionalWeight = method.optInt("nextweight");
                        Quote item = new Quote(feeName, feeStartPrice, feeStartWeight, feeAdditionalPrice, feeAdditionalWeight);
                        methods.add(item);
                    }
                    ItemGroup group = new ItemGroup(name, methods);
                    results.add(group);
                }
            }
        }

        public ArrayList getCountries() {
            return results;
        }
    }
}
