/*
 * Shows the chosen delivery address and a list of shipping options fetched for that address's
 * country. Continue checks the selected option against the cart items' sensitivity, then opens
 * order settlement with the option's fee and a computed surcharge. Loading is keyed by two request
 * tags: clearData issues a request, parseData turns its JSON into ShippingRule objects, and
 * onDataLoaded or onLoadDataFailed update the rows and the empty state. The needFetch flag stops
 * refetching once options are loaded and is raised again when a new address returns from the
 * address editor. The solutions list is shared with the adapter, whose rows are added by hand to a
 * plain LinearLayout.
 */
package com.bellavio.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.OrderWaySolutionAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.model.Address;
import com.bellavio.app.model.GoodsItem;
import com.bellavio.app.model.ShippingRule;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppUtils;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryMethodFragment extends BaseRefreshableFragment implements OrderWaySolutionAdapter.OnSolutionSelectListener {

    @Bind(R.id.orderway_top_layout) protected LinearLayout mLayoutAddress;
    @Bind(R.id.addressname_tv) protected TextView mTextViewName;
    @Bind(R.id.telephone_tv) protected TextView mTextViewPhone;
    @Bind(R.id.country_tv) protected TextView mTextViewCountry;
    @Bind(R.id.address_tv) protected TextView mTextViewAddress;

    @Bind(R.id.list_layout) protected LinearLayout mLayoutMethods;

    @Bind(R.id.layout_bottom) protected RelativeLayout mLayoutBottom;

    @Bind(R.id.pb_loading) protected ProgressBar mProgressBarLoading;
    @Bind(R.id.noorderway_more_layout) protected LinearLayout mLayoutNoOrderWayLayout;

    @Bind(R.id.orderway_remark_layout) protected LinearLayout mLayoutRemark;
    @Bind(R.id.orderway_remark) protected EditText mEditTextRemark;

    /**
     * Product string from the arguments; it is only passed on unchanged to order settlement.
     */
    protected String products;
    /**
     * Current delivery address. Its country selects the shipping options, its id goes to
     * settlement, and it is replaced when the address editor returns a result.
     */
    protected Address address;
    protected OrderWaySolutionAdapter orderWayAdapter;

    /**
     * True until options load for the current address; clearData fetches options only while it is
     * set.
     */
    protected boolean needFetch = true;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place,
     * never reassigned.
     */
    protected ArrayList solutions = new ArrayList();
    /**
     * Copy of the application's item list, taken once when the adapter is first created.
     */
    protected ArrayList cartItems = new ArrayList();

    /**
     * Both values go into the fragment arguments so that onCreate can read them back.
     */
    public static DeliveryMethodFragment newInstance(String products, Address address) {
        DeliveryMethodFragment fragment = new DeliveryMethodFragment();
        final Bundle args = new Bundle();
        args.putString("KEY_DELIVERY_PRODUCTS", products);
        args.putSerializable("KEY_DELIVERY_ADDRESS", address);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prices a weight by a first band and further steps: weight up to startWeight costs
     * startPrice, and each started nextWeight step beyond it adds nextPrice. Example: start 500 at
     * 10 and steps of 200 at 3. Weight 950 leaves 450 over, which is 2 whole steps plus 50, so 3
     * steps and 10 + 9 = 19. Weight 600 leaves 100, which is 0 whole steps, so the else branch
     * adds one step for 13. Weight at or below 500 costs 10. nextWeight must be non-zero once the
     * weight exceeds startWeight.
     */
    protected static BigDecimal calculateFee(int accountWeight, int startWeight, int nextWeight, BigDecimal startPrice, BigDecimal nextPrice) {
        if (accountWeight > startWeight) {
            int commitWeight = accountWeight - startWeight;
            // Count of whole steps in the weight above the first band.
            int times = commitWeight / nextWeight;
            if (times > 0) {
                // Weight left over after the whole steps; any leftover rounds up to one more step.
                int rem = commitWeight - times * nextWeight;
                if (rem > 0) {
                    times++;
                }

                startPrice = startPrice.add(nextPrice.multiply(new BigDecimal(times)));
            }
            else {
                startPrice = startPrice.add(nextPrice); //a remainder below one step is charged as a full step
            }
        }
        return startPrice;
    }

    /**
     * Sums weight times quantity over the GoodsItem list, raises the total by 15%, truncates it to
     * an int and prices it with calculateFee. Example: four items of weight 100 give 400, raised
     * to 460.0, priced as 460.
     */
    public static BigDecimal computeShippingFee(ShippingRule shippingRule, ArrayList list) {
        BigDecimal totalShippingFee = BigDecimal.ZERO;

        final BigDecimal startPrice = shippingRule.getStartPrice();
        final BigDecimal nextPrice = shippingRule.getNextPrice();
        final int startWeight = shippingRule.getStartWeight();
        final int nextWeight = shippingRule.getNextWeight();

        // Kept as a double so that the 15% increase keeps its fraction until the cast below.
        double accountWeight = 0;
        for (int i = 0; i < list.size(); i++) {
            GoodsItem bean = (GoodsItem) list.get(i);
            final int num = bean.getNum();
            accountWeight += bean.getWeight() * num;
        }

        accountWeight *= 1.15; //weight is increased by 15% before pricing

        // The int cast drops any fraction, so 460.9 is priced as 460.
        totalShippingFee = calculateFee((int) accountWeight, startWeight, nextWeight, startPrice, nextPrice);
        return totalShippingFee;
    }

    /**
     * Returns 10% of goods total plus shipping, scaled by the discount factor. Example: goods 50.0
     * and shipping 20 give 70 × 0.1 = 7.0, then × 0.9 = 6.3. discount must be non-null, since it
     * is multiplied in.
     */
    public static BigDecimal computeSurcharge(BigDecimal shippingFee, ArrayList list, BigDecimal discount) {
        BigDecimal surcharge = BigDecimal.valueOf(0.0);

        BigDecimal totalPrice = BigDecimal.valueOf(0.0);
        for (int i = 0; i < list.size(); i++) {
            GoodsItem bean = (GoodsItem) list.get(i);
            int num = bean.getNum();
            // Each line's price times its quantity is added to the goods total.
            BigDecimal price = BigDecimal.valueOf(bean.getPrice() * num);
            totalPrice = totalPrice.add(price);
        }

        surcharge = surcharge.add(totalPrice).add(shippingFee)
                .multiply(BigDecimal.valueOf(0.1))
                .multiply(discount);

        return surcharge;
    }

    /**
     * Keeps one row checked at a time: every row except the given position has its checkbox
     * cleared. Rows are read back through the ViewHolder stored as each view's tag, and rows
     * without a tag are skipped. The selected row's own checkbox is left untouched.
     */
    @Override
    public void onSolutionSelected(int position) {
        int count = mLayoutMethods.getChildCount();
        for (int i = 0; i < count; i++) {
            if (position != i) {
                View v = mLayoutMethods.getChildAt(i);
                if (v != null) {
                    OrderWaySolutionAdapter.ViewHolder holder = (OrderWaySolutionAdapter.ViewHolder) v.getTag();
                    if (holder != null) {
                        holder.checkBoxSel.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * The set-default tag has no local handling. For the options tag, the loaded rules replace the
     * shared list, the rows are rebuilt and the empty state is set from the count. The base class
     * is notified for every tag.
     */
    @Override
    protected void onDataLoaded(ArrayList list, String requestTag) {
        if (requestTag.equals("CACHEKEY_ADDRESS_SETDEFAULT")) {

        }
        else if (requestTag.equals("CACHEKEY_FETCH_DELIVERYSOLUTION")) {
            // Cleared so that later refreshes do not refetch until a new address arrives from
            // onActivityResult.
            needFetch = false;
            mProgressBarLoading.setVisibility(View.INVISIBLE);
            solutions.clear();

            for (int i = 0; i < list.size(); i++) {
                ShippingRule shippingRule = (ShippingRule) list.get(i);
                solutions.add(shippingRule);
            }

            orderWayAdapter.notifyDataSetChanged();
            // mLayoutMethods is a plain LinearLayout, so notifying the adapter alone does not
            // redraw it; the rows are rebuilt by hand.
            refreshSolutionViews();

            if (solutions.size() == 0) {
                setEmptyState(true);
            }
            else {
                setEmptyState(false);
            }
        }

        super.onDataLoaded(list, requestTag);
    }

    /**
     * Only the options tag yields items. org.json's optInt returns 0 for a missing status, so a
     * response without one is read like status 0. A missing or empty options array gives an empty
     * list, and entries that ShippingRule.parse returns null for are skipped.
     */
    @Override
    protected ArrayList parseData(JSONObject response, String tag) {
        ArrayList list = new ArrayList();

        if (tag.equals("CACHEKEY_ADDRESS_SETDEFAULT")) {

        }
        else if (tag.equals("CACHEKEY_FETCH_DELIVERYSOLUTION")) {
            int status = response.optInt("status");
            if (status == 0) {
                JSONArray jsonArray = response.optJSONArray("options");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ShippingRule rule = ShippingRule.parse(jsonArray.optJSONObject(i));
                        if (rule != null) {
                            list.add(rule);
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * For set-default, the logged-in account, its credential and the address id are passed with a
     * fresh adapter and the tag, so the login credential and address must be present. For options,
     * the request runs only while needFetch is set, shows the spinner, and uses the address's
     * country.
     */
    @Override
    protected void clearData(String requestTag) {
        if (requestTag.equals("CACHEKEY_ADDRESS_SETDEFAULT")) {
            UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
            ApiEndpoints.setDefaultAddress(userAccount.getAccount(), userAccount.getCredential(), String.valueOf(address.getId()), createAdapter(), "CACHEKEY_ADDRESS_SETDEFAULT");
        }
        else if (requestTag.equals("CACHEKEY_FETCH_DELIVERYSOLUTION")) {
            if (needFetch) {
                mProgressBarLoading.setVisibility(View.VISIBLE);
                ApiEndpoints.getShippingMethods(address.getCountry(), createAdapter(), "CACHEKEY_FETCH_DELIVERYSOLUTION");
            }
        }
    }

    /**
     * Every tag listed here is one the tag-switched methods above handle.
     */
    @Override
    protected String[] getRequestTags() {
        String[] tags = {"CACHEKEY_ADDRESS_SETDEFAULT",
                "CACHEKEY_FETCH_DELIVERYSOLUTION"};
        return tags;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_method;
    }

    /**
     * No pull-to-refresh view is supplied for this screen.
     */
    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    /**
     * A failed options load empties the list and shows the no-option panel. needFetch stays true,
     * so the next options request fetches again.
     */
    @Override
    protected void onLoadDataFailed(String requestTag) {
        if (requestTag.equals("CACHEKEY_ADDRESS_SETDEFAULT")) {

        }
        else if (requestTag.equals("CACHEKEY_FETCH_DELIVERYSOLUTION")) {
            mProgressBarLoading.setVisibility(View.INVISIBLE);
            solutions.clear();
            // The list was just cleared, so the empty branch is the one taken.
            if (solutions.size() == 0) {
                setEmptyState(true);
            }
            else {
                setEmptyState(false);
            }
        }
        super.onLoadDataFailed(requestTag);
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    /**
     * Tags are used as given, with no per-instance suffix.
     */
    @Override
    protected String getRequestTag(String tag) {
        return tag;
    }

    /**
     * The host activity must be a BaseActivity, since it is cast to one.
     */
    protected void showError(String error) {
        ((BaseActivity) getActivity()).onResult(error);
    }

    /**
     * True hides the bottom bar, option rows and remark box and shows the no-option panel; false
     * reverses all four.
     */
    protected void setEmptyState(boolean bEmpty) {
        if (bEmpty) {
            mLayoutBottom.setVisibility(View.GONE);
            mLayoutMethods.setVisibility(View.GONE);
            mLayoutRemark.setVisibility(View.GONE);
            mLayoutNoOrderWayLayout.setVisibility(View.VISIBLE);
        }
        else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mLayoutMethods.setVisibility(View.VISIBLE);
            mLayoutRemark.setVisibility(View.VISIBLE);
            mLayoutNoOrderWayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without an address. Country and city share one line and street and postcode
     * another, each pair separated by two spaces.
     */
    protected void showAddress() {
        if (address != null) {
            String userName = address.getRecipient();
            String telephone = address.getPhone();
            String country = address.getCountry();
            String city = address.getCity();
            String street = address.getStreet();
            String postcode = address.getPostcode();

            mTextViewName.setText(userName);
            mTextViewPhone.setText(telephone);
            mTextViewCountry.setText(country + "  " + city);
            mTextViewAddress.setText(street + "  " + postcode);
        }
    }

    /**
     * Removes every row and asks the adapter for a fresh view per rule, passing no view to reuse,
     * so each row is newly inflated.
     */
    protected void refreshSolutionViews() {
        mLayoutMethods.removeAllViews();
        for (int i = 0; i < solutions.size(); i++) {
            View v = orderWayAdapter.getView(i, null, mLayoutMethods);
            mLayoutMethods.addView(v);
        }
    }

    /**
     * Highest sensitivity among the cart items, or 0 for an empty cart. Example: items at 0, 2 and
     * 1 give 2.
     */
    protected int getMaxSensitivity() {
        int maxSensitive = 0;

        for (int i = 0; i < cartItems.size(); i++) {
            GoodsItem goodsItem = (GoodsItem) cartItems.get(i);
            if (goodsItem.getSensitive() > maxSensitive) {
                maxSensitive = goodsItem.getSensitive();
            }
        }

        return maxSensitive;
    }

    @Override
    public void initView(View view) {
        // The cart copy and adapter are built only once per fragment instance, so a recreated view
        // reuses them and the loaded options.
        if (orderWayAdapter == null) {
            ArrayList list = BellavioApplication.getInstance().getItemList();
            if (list != null) {
                cartItems.clear();
                for (int i = 0; i < list.size(); i++) {
                    GoodsItem bean = (GoodsItem) list.get(i);
                    cartItems.add(bean);
                }
            }

            orderWayAdapter = new OrderWaySolutionAdapter(getContext(), solutions, cartItems);
            orderWayAdapter.setOnSolutionSelectListener(this);
        }

        // Rows are rebuilt from any kept solutions. The full layout is shown until a load result
        // decides otherwise.
        refreshSolutionViews();
        setEmptyState(!needFetch && solutions.size() == 0);
        super.initView(view);
    }

    /**
     * The first rule whose isEnabled is true counts as the selection; null when none is enabled.
     */
    protected ShippingRule getSelectedSolution() {
        for (int i = 0; i < solutions.size(); i++) {
            ShippingRule temp = (ShippingRule) solutions.get(i);
            if (temp.isEnabled()) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Results are ignored unless RESULT_OK. Code 0 is the address editor started by
     * onAddressClicked, and code 1 is order settlement started by onBtnContinueClicked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (data != null) {
                    // A missing id extra defaults to 0.
                    int id = data.getIntExtra("KEY_ADDRESS_ID", 0);
                    String country = data.getStringExtra("KEY_ADDRESS_COUNTRY");
                    String city = data.getStringExtra("KEY_ADDRESS_CITY");
                    String street = data.getStringExtra("KEY_ADDRESS_DETAILED");
                    String postcode = data.getStringExtra("KEY_ADDRESS_ZIPCODE");
                    String userName = data.getStringExtra("KEY_ADDRESS_USERNAME");
                    String phoneNumber = data.getStringExtra("KEY_ADDRESS_PHONENUMBER");
                    // A new address is built from the returned extras, and needFetch is raised so
                    // the next options request fetches for its country.
                    address = new Address(id, true, country, city, street, postcode, userName, phoneNumber);
                    needFetch = true;
                }
            }
            else if (requestCode == 1) {
                if (data != null) {
                    // Only the status codes listed below map to a message; any other code,
                    // including the default 0, shows nothing.
                    String fail = null;
                    final int statusCode = data.getIntExtra("KEY_DELIVERY_STATUSCODE", 0);
                    if (statusCode == -10) {
                        fail = getString(R.string.delivery_error_invalidaddr);
                    }
                    else if (statusCode == -11) {
                        fail = getString(R.string.delivery_error_invalidway);
                    }
                    else if (statusCode == -12) {
                        fail = getString(R.string.delivery_error_products);
                    }
                    else if (statusCode == -3) {
                        fail = getString(R.string.delivery_error_senstiveway);
                    }
                    else if (statusCode == -4) {
                        fail = getString(R.string.delivery_error_emsway);
                    }
                    else if (statusCode == -5) {
                        fail = getString(R.string.delivery_error_invalid_malaysia_region);
                    }

                    if (fail != null) {
                        showError(fail);
                    }
                }
            }
        }
    }

    /**
     * Opens the address editor prefilled with the current fields and the account, under request
     * code 0. It does nothing without an address, and it reads the login credential without a null
     * check.
     */
    @OnClick(R.id.orderway_top_layout)
    protected void onAddressClicked(View v) {
        if (address != null) {
            IntentLauncher.startAddressUpdateForResult(this, address.getId(), address.getRecipient(), address.getCountry(), address.getCity(), address.getStreet(), address.getPostcode(), address.getPhone(), BellavioApplication.getInstance().getLoginCredential().getAccount(), 0);
        }
    }

    /**
     * Checks run in order: an option must be selected, then, if any cart item has non-zero
     * sensitivity, the option's sensitivity must reach the highest one. Example: a cart maximum of
     * 2 with an option at 1 shows the error and returns. On success, the option's surcharge is
     * used as the shipping amount and settlement opens with request code 1.
     */
    @OnClick(R.id.btn_orderway_next)
    protected void onBtnContinueClicked(View v) {
        BaseActivity act = (BaseActivity) getActivity();
        ShippingRule shippingRule = getSelectedSolution();
        if (shippingRule == null) {
            act.onCount(R.string.ordersettle_error);
        }
        else {
            int maxSensitivity = getMaxSensitivity();
            if (maxSensitivity != 0) {
                if (shippingRule.getSensitive() < maxSensitivity) {
                    act.onCount(R.string.ordersettle_error_sensitiverequired);
                    return;
                }
            }

            UserAccount account = BellavioApplication.getInstance().getLoginCredential();
            final BigDecimal discount = account.getDiscount();
            final BigDecimal shipping = shippingRule.getSurcharge();
            // Example: shipping 20 with goods totalling 50.0 and a discount of 0.9 gives a
            // surcharge of 6.3.
            final BigDecimal surcharge = computeSurcharge(shipping, cartItems, discount);
            final BigDecimal insurance = BigDecimal.ZERO;
            IntentLauncher.startOrderSettleForResult(this, shippingRule, address.getId(), mEditTextRemark.getText().toString(), products, cartItems.size(), shipping, surcharge, insurance, 1);
        }
    }

    @OnClick(R.id.service_message_btn)
    protected void onContactServiceClicked(View v) {
        final String title = getString(R.string.guide_home_sendmsg);
        final String appVersion = AppUtils.getVersionName();
        final String platform = "android";
        final String channel = "delivery";
        UserAccount userAccount = BellavioApplication.getInstance().getLoginCredential();
        // Falls back to an empty account when no login credential exists, so the browser still
        // opens.
        String account = "";
        if (userAccount != null) {
            account = userAccount.getAccount();
        }

        IntentLauncher.startAuthorizedWebBrowser(getContext(), title, channel, platform, appVersion, account);
    }

    /**
     * Without arguments, products and address stay null. showAddress and onAddressClicked skip
     * their work when the address is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            products = args.getString("KEY_DELIVERY_PRODUCTS", "");
            address = (Address) args.getSerializable("KEY_DELIVERY_ADDRESS");
        }
    }

    /**
     * The address text is redrawn on every resume, so an address returned by the editor appears
     * before the refresh runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        showAddress();
        onRefreshData();
    }
}
