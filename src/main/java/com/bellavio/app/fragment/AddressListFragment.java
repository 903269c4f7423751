/*
 * Shows the logged-in user's addresses either for plain management or for picking one during an
 * order, with the mode and product ids read from arguments set by newInstance. Each onResume calls
 * onRefreshData. clearData shows a loading tip and starts the address fetch. parseData turns the
 * reply into Address objects, and onDataLoaded refills the shared addresses list that the adapter
 * displays. In order mode a selection is carried across reloads by resolveSelection. Adapter
 * callbacks map a row click to a delete request, a child click to the delivery-method screen and a
 * long click to the address edit screen.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.AddressListAdapter;
import com.bellavio.app.adapter.OrderAddressListAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.callback.ItemActionListener;
import com.bellavio.app.model.Address;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListFragment extends BaseRefreshableFragment implements ItemActionListener {

    /**
     * Decides which adapter initView builds and whether a reload restores an order selection.
     */
    public static enum AddressMode {
        ModeNormal,
        ModeOrder
    };

    /**
     * Raw list of Address objects shared with the adapter; it is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the same instance.
     */
    protected ArrayList addresses = new ArrayList();
    protected AddressMode mode;
    /**
     * Passed on to the delivery-method screen when an address is chosen; it is the empty string
     * when the argument is absent.
     */
    protected String productIds;

    protected ArrayAdapter adapter;

    @Bind(R.id.address_list)
    protected ListView mListView;

    /**
     * Mode and product ids go into the arguments bundle rather than fields, so they are still
     * there when onCreate reads them back after the fragment is recreated.
     */
    public static AddressListFragment newInstance(AddressMode mode, String productIds) {
        AddressListFragment f = new AddressListFragment();

        Bundle args = new Bundle();
        args.putSerializable("KEY_ADDRESSLIST_MODE", mode);
        args.putString("KEY_ADDRESSLIST_PRODUCTIDS", productIds);
        f.setArguments(args);

        return f;
    }

    @Override
    protected ArrayList parseData(JSONObject resp, String requestTag) {
        ArrayList result = new ArrayList();

        // Only the address-list tag is parsed; any other tag, such as the delete reply, and a
        // missing or empty "address" array both yield an empty list.
        if (requestTag.equals("CACHEKEY_FETCH_ADDRESSLIST")) {
            JSONArray addrlist = resp.optJSONArray("address");
            if (addrlist != null && addrlist.length() > 0) {
                int count = addrlist.length();
                for (int i = 0; i < count; i++) {
                    JSONObject addrObj = addrlist.optJSONObject(i);
                    Address addr = Address.parse(addrObj);
                    result.add(addr);
                }
            }
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, mode stays null: initView then builds the order adapter, while
        // onDataLoaded skips selection handling.
        if (args != null) {
            productIds = args.getString("KEY_ADDRESSLIST_PRODUCTIDS", "");
            mode = (AddressMode) args.getSerializable("KEY_ADDRESSLIST_MODE");
        }

    }

    @Override
    protected void clearData(String requestTag) {
        BaseActivity host = (BaseActivity) getActivity();
        // The loading tip is hidden again in onDataLoaded or onLoadDataFailed.
        host.showTipWithCode(host, true, R.string.loading);

        if (requestTag.equals("CACHEKEY_FETCH_ADDRESSLIST")) {
            UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
            // createAdapter() supplies the response callback, and the tag is what parseData and
            // onDataLoaded check to recognise the reply.
            ApiEndpoints.getAllAddresses(userAccount.getAccount(), userAccount.getCredential(), createAdapter(), "CACHEKEY_FETCH_ADDRESSLIST");
        }
    }

    /**
     * Returns the position of the first address with this id, or 0 when none matches; for example
     * ids [7, 9] give 1 for id 9 and 0 for id 5.
     */
    protected int indexOfAddressId(int id) {
        int result = 0;

        for (int i = 0; i < addresses.size(); i++) {
            Address addr = (Address) addresses.get(i);
            if (addr.getId() == id) {
                result = i;
                break;
            }
        }

        return result;
    }

    /**
     * Removes the entry at position i; an index outside 0..size-1 leaves the list unchanged
     * instead of throwing.
     */
    protected void removeAddress(int i) {
        Address result = null;
        for (int j = 0; j < addresses.size(); j++) {
            if (j == i) {
                result = (Address) addresses.get(j);
                break;
            }
        }

        if (result != null) {
            addresses.remove(result);
        }
    }

    /**
     * Returns the entry at position i, or null when i is outside 0..size-1.
     */
    protected Address getAddressAt(int i) {
        Address result = null;
        for (int j = 0; j < addresses.size(); j++) {
            if (j == i) {
                result = (Address) addresses.get(j);
                break;
            }
        }

        return result;
    }

    @Override
    public void onItemClick(View view, int position) {
        BaseActivity host = (BaseActivity) getActivity();
        host.showTipWithCode(host, true, R.string.loading);

        UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
        Address addr = getAddressAt(position);
        ApiEndpoints.deleteAddress(userAccount.getAccount(), userAccount.getCredential(), addr.getId(), new AddressDeleteCallback(this, host), "CACHEKEY_DELETE_ADDRESS");
    }

    @Override
    public void onItemChildClick(View view, int position) {
        AppLog.log("onBtnSelClicked: " + position);
        Address a = getAddressAt(position);
        IntentLauncher.startDeliveryMethod(getActivity(), a, productIds);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        AppLog.log("onBtnModifyClicked: " + position);
        UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
        Address a = getAddressAt(position);
        String recipient = a.getRecipient();
        String country = a.getCountry();
        String city = a.getCity();
        String street = a.getStreet();
        String postcode = a.getPostcode();
        String phone = a.getPhone();
        IntentLauncher.startAddressUpdate(getActivity(), a.getId(), recipient, country, city, street, postcode, phone, userAccount.getAccount());
    }

    @Override
    protected void onLoadDataFailed(String requestTag) {
        BaseActivity host = (BaseActivity) getActivity();
        host.hideLoading();

        super.onLoadDataFailed(requestTag);
    }

    @Override
    protected void onDataLoaded(ArrayList models, String requestTag) {
        BaseActivity host = (BaseActivity) getActivity();
        host.hideLoading();

        if (requestTag.equals("CACHEKEY_FETCH_ADDRESSLIST")) {
            // The previous selection and default are read before the list is cleared, because both
            // are looked up in the old entries.
            int tmpSelectedId = getSelectedAddressId();
            int defaultAddressId = getDefaultAddressId();

            addresses.clear();

            for (int i = 0; i < models.size(); i++) {
                Address addr = (Address) models.get(i);
                addresses.add(addr);
            }

            // Only order mode keeps a selected address; in normal mode the flags are left as
            // parsed.
            if (mode == AddressMode.ModeOrder) {
                resolveSelection(defaultAddressId, tmpSelectedId);
            }

            adapter.notifyDataSetChanged();
        }

        // Base handling runs for every tag, delete replies included, after the list has been
        // refilled.
        super.onDataLoaded(models, requestTag);

    }

    /**
     * Id of the first address flagged default, or -1 when none is, which includes an empty list.
     */
    protected int getDefaultAddressId() {
        int result = -1;

        for (int i = 0; i < addresses.size(); i++) {
            Address a = (Address) addresses.get(i);
            if (a.isDefault()) {
                result = a.getId();
                break;
            }
        }

        return result;
    }

    /**
     * Selects every entry with the given id and clears the flag on all others; an unknown id
     * leaves nothing selected.
     */
    protected void selectById(int id) {
        for (int i = 0; i < addresses.size(); i++) {
            Address a = (Address) addresses.get(i);
            if (id == a.getId()) {
                a.setSelected(true);
            } else {
                a.setSelected(false);
            }
        }
    }

    /**
     * Id of the first selected address, or -1 when none is selected.
     */
    protected int getSelectedAddressId() {
        int result = -1;

        for (int i = 0; i < addresses.size(); i++) {
            Address a = (Address) addresses.get(i);
            if (a.isSelected()) {
                result = a.getId();
                break;
            }
        }

        return result;
    }

    /**
     * Picks the id to select after a reload, in this order: a default that differs from the
     * pre-reload default, then the previous selection, then the first default, then the first
     * address. Example: old default 3, old selection 5, new list [5, 8 as default] gives 8; if 8
     * was already the default before, 5 stays selected.
     */
    protected void resolveSelection(int originalDefault, int originalSelected) {
        AppLog.log("originalDefault: " + originalDefault + " originalSelected: " + originalSelected);
        int newDefault = getDefaultAddressId();
        boolean haveNewDefault = false;
        boolean selIdFound = false;
        int idToSelect = -1;

        // A new default only counts when one exists, so a list that lost its default falls through
        // to the previous selection.
        if (newDefault != -1 && newDefault != originalDefault) {
            AppLog.log("have new default");
            haveNewDefault = true;
        }

        if (haveNewDefault) {
            idToSelect = newDefault;
        } else if (originalSelected != -1) {
            idToSelect = originalSelected;
        } else {
            // Reached only when nothing was selected before, as on the first load, where both ids
            // passed in are -1.
            for (int i = 0; i < addresses.size(); i++) {
                Address a = (Address) addresses.get(i);
                if (a.isDefault()) {
                    idToSelect = a.getId();
                    selIdFound = true;
                    break;
                }
            }

            if (!selIdFound && addresses.size() > 0) {
                idToSelect = ((Address) addresses.get(0)).getId();
            }
        }

        AppLog.log("select id : " + idToSelect);
        // The chosen id may belong to an address no longer in the new list, so it is checked again
        // and replaced by the first entry when missing.
        selIdFound = false;
        for (int i = 0; i < addresses.size(); i++) {
            Address a = (Address) addresses.get(i);
            if (a.getId() == idToSelect) {
                selIdFound = true;
                break;
            }
        }

        AppLog.log("select id found: " + selIdFound);

        if (!selIdFound && addresses.size() > 0) {
            idToSelect = ((Address) addresses.get(0)).getId();
        }

        // With an empty list the loop does nothing whatever the id; otherwise each entry with the
        // chosen id is selected and all others are cleared.
        if (idToSelect != -1) {
            for (int i = 0; i < addresses.size(); i++) {
                Address a = (Address) addresses.get(i);
                if (a.getId() == idToSelect) {
                    a.setSelected(true);
                } else {
                    a.setSelected(false);
                }
            }
        }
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
                "CACHEKEY_FETCH_ADDRESSLIST",
                "CACHEKEY_DELETE_ADDRESS"
        };
    }

    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    @Override
    public void initView(View root) {
        // The adapter is built once and reused when the view is rebuilt, so it stays tied to the
        // same addresses list; only ModeNormal gets AddressListAdapter, and any other mode, null
        // included, gets the order adapter.
        if (adapter == null) {
            if (mode == AddressMode.ModeNormal) {
                adapter = new AddressListAdapter(getActivity(), addresses);
                ((AddressListAdapter) adapter).setListener(this);
            } else {
                adapter = new OrderAddressListAdapter(getActivity(), addresses);
                ((OrderAddressListAdapter) adapter).setListener(this);
            }
        }
        mListView.setAdapter(adapter);
        // Besides the adapter's own callbacks, plain row taps go to AddressItemClickListener.
        mListView.setOnItemClickListener(new AddressItemClickListener(this));

        super.initView(root);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again each time the fragment becomes active.
        onRefreshData();
    }
}
