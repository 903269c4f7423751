/*
 * Shows the signed-in user's cart as an expandable list grouped by shop, keeps per-item check
 * marks, and totals the checked goods plus one freight charge per shop that has any checked item.
 * parseData turns cart JSON into Shipment groups of CartItem children, then onDataLoaded swaps
 * them into the shops list, carries check marks across the refresh by shop name and product id,
 * and refreshes the adapter and bottom bar. Item actions come back through onActivityResult as
 * request codes, leading to a preview dialog, a server delete, or an SKU-edit dialog whose result
 * is saved to the server. Loading waits for a login and for the fragment to be shown or
 * standalone.
 */
package com.bellavio.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.BellavioApplication;
import com.bellavio.app.R;
import com.bellavio.app.adapter.ShoppingCartAdapter;
import com.bellavio.app.base.BaseActivity;
import com.bellavio.app.base.BaseRefreshableFragment;
import com.bellavio.app.callback.LoadCallback;
import com.bellavio.app.model.CartItem;
import com.bellavio.app.model.Shipment;
import com.bellavio.app.model.UserAccount;
import com.bellavio.app.net.DefaultJsonResponseHandler;
import com.bellavio.app.net.api.ApiEndpoints;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Overrides the refreshable base's hooks for parsing, loaded data, failure and cache clearing, all
 * keyed by the single cart tag.
 */
public class ShoppingCartFragment extends BaseRefreshableFragment {

    /**
     * Set from the arguments in onCreate; true hides the fragment's own header and lets onResume
     * load even when isVisible reports false.
     */
    protected boolean standalone = false;
    /**
     * Raw list of Shipment groups whose items are CartItem objects; every method here casts
     * accordingly. It is cleared and refilled in place on each load, and the same field is handed
     * to the adapter in initView.
     */
    protected ArrayList shops = new ArrayList();
    /**
     * Request codes that tell onActivityResult which flow returned: login, the item action dialog,
     * or SKU editing.
     */
    public static int REQUEST_LOGIN = 0;
    public static int REQUEST_DIALOG = 1;
    public static int REQUEST_MODIFY_SKU = 2;
    /**
     * Fragment-manager tags used when showing the preview and SKU dialogs.
     */
    public static String TAG_PREVIEW_DIALOG = "TAG_DELMOD_SKU";
    public static String TAG_CHOOSE_SKU_DIALOG = "TAG_MOD_SKU";
    public static String PREVIEW_SKU_TAG = "TAG_PREVIEW_SKU";
    /**
     * Request tags passed with the delete and save-cart calls.
     */
    public static String TAG_DELETE_ITEM = "TAG_REQNET_DELETEITEM";
    public static String TAG_MODIFY_ITEM = "TAG_REQNET_MODIFYIITEM";
    /**
     * Created in initView; onDataLoaded and onLoadDataFailed call notifyDataSetChanged on it, so
     * results must not arrive before the view is initialised.
     */
    protected ShoppingCartAdapter cartAdapter;
    /**
     * The host activity, cast in onAttach and nulled in onDestroy; each use checks for null.
     */
    protected LoadCallback callbacks;
    /**
     * These fields are filled by the generated binder from the layout ids; they are null before
     * binding and after unbind.
     */
    @Bind(R.id.checkall_layout)
    protected LinearLayout mLayoutBottonBtns;

    @Bind(R.id.shoppingcart_listview)
    protected ExpandableListView mListView;
    @Bind(R.id.cartproduct_price)
    protected TextView mTextViewTotalSellPrice;
    @Bind(R.id.cartproduct_freight)
    protected TextView mTextViewInternalFreight;
    @Bind(R.id.layout_bottomright)
    protected RelativeLayout mLayoutFreightAndServiceFee;
    @Bind(R.id.btn_cost)
    protected TextView mBtnTextViewCalculateFreight;
    @Bind(R.id.shoppingcart_checkall)
    protected CheckBox mCheckBoxCheckCartAll;
    @Bind(R.id.shoppingcart_submit_btn)
    protected TextView mBtnSubmit;
    @Bind(R.id.bottom_productcount)
    protected TextView mTextViewProductCount;
    @Bind(R.id.bottom_productprice)
    protected TextView mTextViewProductTotalPrice;
    @Bind(R.id.shoppingcart_fragment_header)
    protected LinearLayout mLayoutTitleBar;
    @Bind(R.id.shoppingcart_title2)
    protected TextView mTextViewTitleBarTitle;
    @Bind(R.id.shoppingcart_home_null_layout)
    protected RelativeLayout mLayoutCartEmpty;
    @Bind(R.id.shoppingcart_home_null_btn)
    protected Button mBtnGotoHome;

    /**
     * Android needs a public no-argument constructor to recreate the fragment; newInstance is the
     * way to pass the standalone flag.
     */
    public ShoppingCartFragment() {
    }

    /**
     * Stores the flag under the key that onCreate reads back.
     */
    public static ShoppingCartFragment newInstance(boolean standalone) {

        ShoppingCartFragment fragment = new ShoppingCartFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_IN_STANDALONE_ACTIVITY", standalone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes the first item with productId and drops its shop when that leaves the shop empty.
     * Example: a shop holding one item loses the item and then the shop itself, so later shop
     * positions shift down by one. No match leaves the list unchanged.
     */
    protected void removeItem(int productId) {

        int targetShopIndex = -1;
        int targetProductIndex = -1;

        // The labeled break leaves both loops at the first match, so a duplicate id in a later
        // shop is untouched.
        shopLoop:
        for (int i = 0; i < shops.size(); i++) {

            ArrayList items = ((Shipment) shops.get(i)).getItems();
            for (int j = 0; j < items.size(); j++) {

                if (((CartItem) items.get(j)).getId() == productId) {

                    targetShopIndex = i;
                    targetProductIndex = j;
                    break shopLoop;
                }
            }
        }

        if (targetShopIndex != -1 && targetProductIndex != -1) {

            ((Shipment) shops.get(targetShopIndex)).getItems().remove(targetProductIndex);
            // Removing empty groups keeps the list from showing a shop header with no children.
            if (((Shipment) shops.get(targetShopIndex)).getItems().size() <= 0)
                shops.remove(targetShopIndex);
        }
    }


    /**
     * Linear scan over every shop; returns the first item with the id, or null when none has it.
     */
    protected CartItem findItem(int productId) {

        for (int i = 0; i < shops.size(); i++) {

            ArrayList items = ((Shipment) shops.get(i)).getItems();
            for (int j = 0; j < items.size(); j++) {

                if (((CartItem) items.get(j)).getId() == productId)
                    return (CartItem) items.get(j);
            }
        }

        return null;
    }

    /**
     * Copies a saved modification onto the cached item so the row can change without a reload.
     * Values are strings under the keys built in onActivityResult for REQUEST_MODIFY_SKU; num and
     * price are parsed here, and a non-numeric value throws NumberFormatException.
     */
    protected void updateItem(int productId, Hashtable cartModifyResult) {

        CartItem item = findItem(productId);
        if (item != null) {

            String skuId = (String) cartModifyResult.get("sku_id");
            String skuDesc = (String) cartModifyResult.get("sku_desc");
            int amount = Integer.parseInt((String) cartModifyResult.get("num"));
            String sellImg = (String) cartModifyResult.get("img");
            // BigDecimal.valueOf(double) uses the double's shortest decimal form, so "19.9"
            // becomes 19.9 rather than its long binary expansion.
            BigDecimal sellPrice = BigDecimal.valueOf(Double.valueOf((String) cartModifyResult.get("price")).doubleValue());
            String remark = (String) cartModifyResult.get("note");

            item.setSkuId(skuId);
            item.setSkuDesc(skuDesc);
            item.setQuantity(amount);
            item.setImageUrl(sellImg);
            item.setPrice(sellPrice);
            item.setNote(remark);
        }
    }

    /**
     * Replaces the cart with freshly parsed shops while keeping the user's check marks.
     */
    @Override
    protected void onDataLoaded(ArrayList entities, String tag) {

        ((BaseActivity) getActivity()).hideLoading();
        // Read before shops changes: an empty list means this is the first fill or the cart was
        // empty, which makes the code below check everything.
        boolean justLoad = shops.size() <= 0;
        if (entities.size() > 0) {

            // save selections before refreshed
            HashMap selectionMap = buildSelectionMap();

            // buildSelectionMap must run before this clear because it reads the old shops; the
            // snapshot is keyed by name since the parsed Shipment objects are new instances.
            this.shops.clear();
            for (int i = 0; i < entities.size(); i++)
                shops.add((Shipment) entities.get(i));

            // restore selections after refreshed
            restoreSelection(selectionMap);

            // Only a first fill checks every item; later loads keep just the restored marks.
            if (justLoad)
                selectAll();

            // Totals are recomputed after restoration so they count the restored marks.
            showEmptyState(false);
            expandAllGroups();
            updateBottomBar();
        } else {
            // No shops: clear the list and show the empty layout; showEmptyState hides the bottom
            // bar, so totals aren't recomputed.
            shops.clear();
            showEmptyState(true);
        }
        // Runs in both branches so the list reflects the new contents.
        cartAdapter.notifyDataSetChanged();
        super.onDataLoaded(entities, tag);
    }

    /**
     * Reapplies a buildSelectionMap snapshot to the current shops. Marks are only set, never
     * cleared, and a name no longer present is skipped along with its ids.
     */
    protected void restoreSelection(HashMap selectionMap) {

        Iterator itSelectionMap = selectionMap.keySet().iterator();
        while (itSelectionMap.hasNext()) {

            // find shop
            String toplineText = (String) itSelectionMap.next();
            HashSet selectionSet = (HashSet) selectionMap.get(toplineText);
            Shipment shop = null;
            shopLoop:
            for (int i = 0; i < shops.size(); i++) {

                // Matching by name takes the first shop carrying that name.
                if (((Shipment) shops.get(i)).getName().equals(toplineText)) {

                    shop = (Shipment) shops.get(i);
                    break shopLoop;
                }
            }

            // select products
            if (shop != null) {

                // -1 is the shop-checked marker added by buildSelectionMap. Product check marks
                // are restored in every matched shop, whether or not it carried it.
                if (selectionSet.contains(-1))
                    shop.setSelected(true);

                ArrayList items = shop.getItems();
                for (int i = 0; i < items.size(); i++) {

                    CartItem product = (CartItem) items.get(i);
                    // An id absent from the new items matches nothing, so a removed product cannot
                    // be re-marked.
                    if (selectionSet.contains(product.getId()))
                        product.setChecked(true);
                }
            }
        }
    }

    /**
     * Turns the cart reply into Shipment objects; any status other than 0 yields an empty list.
     * The local shops hides the field, so parsing never touches the displayed data.
     */
    @Override
    protected ArrayList parseData(JSONObject json, String tag) {
        ArrayList shops = new ArrayList();

        if (json.optInt("status") == 0) {

            // Each element is one shop with name, freight and items; a shop with a missing or
            // empty items array is still added, with no products.
            JSONArray cartJsonArray = json.optJSONArray("cart");
            for (int i = 0; i < cartJsonArray.length(); i++) {

                JSONObject shopJsonObj = (JSONObject) cartJsonArray.optJSONObject(i);
                String name = shopJsonObj.optString("name");
                BigDecimal freight = BigDecimal.valueOf(shopJsonObj.optDouble("freight"));
                JSONArray itemsJsonArray = shopJsonObj.optJSONArray("items");
                ArrayList products = new ArrayList();

                if (itemsJsonArray != null && itemsJsonArray.length() > 0) {

                    for (int j = 0; j < itemsJsonArray.length(); j++) {

                        JSONObject item = itemsJsonArray.optJSONObject(j);
                        // The opt getters return defaults for missing keys instead of throwing, so
                        // a sparse item still produces a CartItem.
                        int productId = item.optInt("id");
                        int productCount = item.optInt("num");
                        String brief = item.optString("title");
                        BigDecimal internalPrice = BigDecimal.valueOf(item.optDouble("price"));
                        String imageUrl = item.optString("img");
                        String iid = item.optString("num_iid");
                        String skuId = item.optString("sku_id");
                        String skuDesc = item.optString("sku_desc");
                        String remark = item.optString("note");
                        String productUrl = item.optString("url");
                        products.add(new CartItem(productId, productCount, brief, internalPrice, imageUrl, iid, skuId, skuDesc, remark, productUrl));
                    }
                }

                shops.add(new Shipment(name, freight, products));
            }
        }

        return shops;
    }

    /**
     * Handles the cart tag only: shows a loading tip, then requests the cart again for the
     * signed-in account and credential, with the reply going through createAdapter() under the
     * same tag.
     */
    @Override
    protected void clearData(String tag) {

        if (tag.equals("CACHEKEY_SHOPPINGCART_CONTENT")) {

            BaseActivity activity = (BaseActivity) getActivity();
            activity.showTipWithCode(activity, true, R.string.loading);

            UserAccount user = BellavioApplication.getInstance().getLoginCredential();
            String credential = (String) user.getCredential();
            ApiEndpoints.getCart(((UserAccount) user).getAccount(), credential, createAdapter(), "CACHEKEY_SHOPPINGCART_CONTENT");
        }
    }

    /**
     * One tag serves the load, the cache key and clearData.
     */
    @Override
    protected String[] getRequestTags() {
        return new String[]{"CACHEKEY_SHOPPINGCART_CONTENT"};
    }

    /**
     * The fragment supplies no pull-to-refresh view.
     */
    @Override
    protected PullToRefreshBase getRefreshView() {
        return null;
    }

    /**
     * Identity mapping: each tag is its own request tag.
     */
    @Override
    protected String getRequestTag(String tag) {
        return tag;
    }

    /**
     * Switches between the empty layout and the list with its bottom bar; exactly one of the two
     * states is visible.
     */
    protected void showEmptyState(boolean empty) {

        if (empty) {

            mLayoutBottonBtns.setVisibility(View.GONE);
            mLayoutCartEmpty.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {

            mLayoutBottonBtns.setVisibility(View.VISIBLE);
            mLayoutCartEmpty.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed load shows an empty cart rather than leaving the previous rows on screen.
     */
    @Override
    protected void onLoadDataFailed(String tag) {

        ((BaseActivity) getActivity()).hideLoading();
        shops.clear();
        cartAdapter.notifyDataSetChanged();
        showEmptyState(true);
        super.onLoadDataFailed(tag);
    }

    /**
     * Groups start collapsed in an ExpandableListView, so each load expands them all; the null
     * check covers calls before the view is bound.
     */
    protected void expandAllGroups() {
        if (mListView != null) {

            int groups = cartAdapter.getGroupCount();
            for (int i = 0; i < groups; i++)
                mListView.expandGroup(i);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoppingcart;
    }

    /**
     * Returns false; this fragment starts its loads itself from onResume and onHiddenChanged.
     */
    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    /**
     * Loads only when logged in; otherwise opens the login screen, whose result returns to
     * onActivityResult as REQUEST_LOGIN.
     */
    protected void loadDataIfReady() {
        AppLog.log((new StringBuilder()).append("ShoppingCartFragment handlePageLoadLogic").toString());
        if (BellavioApplication.getInstance().isLoggedIn()) {
            AppLog.log((new StringBuilder()).append("ShoppingCartFragment onResume trigger loaddata").toString());
            loadData(false);
        } else {
            IntentLauncher.startLoginForResult(this, REQUEST_LOGIN);
        }
    }

    /**
     * Hides both the bottom bar and the empty layout until the first load decides which to show,
     * then wires the adapter and list listeners.
     */
    @Override
    public void initView(View viewMain) {
        AppLog.log((new StringBuilder()).append("ShoppingCart initView").toString());
        super.initView(viewMain);
        // In standalone mode the fragment's own header is hidden; otherwise it is shown with the
        // cart title.
        if (standalone) {
            mLayoutTitleBar.setVisibility(View.GONE);
        } else {
            mLayoutTitleBar.setVisibility(View.VISIBLE);
            mTextViewTitleBarTitle.setText(R.string.shoppingcart_title);
        }
        mLayoutBottonBtns.setVisibility(View.GONE);
        mLayoutCartEmpty.setVisibility(View.GONE);
        mListView.setGroupIndicator(null);
        if (cartAdapter != null)
            AppLog.log((new StringBuilder()).append("ShoppingCartFragment adapter exists").toString());

        // A fresh adapter is built on each initView over the same shops field, so loaded groups
        // survive view recreation.
        cartAdapter = new ShoppingCartAdapter(getActivity(), shops);
        mListView.setAdapter(cartAdapter);
        expandAllGroups();
        // Group, child and long-click handling live in separate listener classes that receive this
        // fragment.
        mListView.setOnGroupClickListener(new ShoppingCartGroupClickListener(this));
        mListView.setOnChildClickListener(new ShoppingCartChildClickListener(this));
        mListView.setOnItemLongClickListener(new ShoppingCartItemLongClickListener(this));
    }

    /**
     * Snapshots check marks as shop name to a set of checked product ids, adding -1 when the shop
     * itself is selected. Example: shop "A" selected with items 5 and 7 checked gives {"A": {-1,
     * 5, 7}}. Shops sharing a name collapse into the last one's set, since put overwrites.
     */
    protected HashMap buildSelectionMap() {

        HashMap selectionMap = new HashMap();
        for (int i = 0; i < shops.size(); i++) {

            Shipment shop = (Shipment) shops.get(i);
            HashSet selectionSet = new HashSet();
            if (shop.isSelected())
                selectionSet.add(-1);

            ArrayList items = shop.getItems();
            for (int j = 0; j < items.size(); j++) {

                CartItem item = (CartItem) items.get(j);
                if (item.isChecked())
                    selectionSet.add(item.getId());
            }

            selectionMap.put(shop.getName(), selectionSet);
        }

        return selectionMap;
    }

    /**
     * Sums the quantities of every item, checked or not. Example: quantities 2 and 3 give 5;
     * updateBottomBar treats a total of 0 as an empty cart.
     */
    protected int countTotalQuantity() {

        int total = 0;
        for (int i = 0; i < shops.size(); i++) {

            ArrayList items = ((Shipment) shops.get(i)).getItems();
            for (int j = 0; j < items.size(); j++)
                total += ((CartItem) items.get(j)).getQuantity();
        }

        return total;
    }

    /**
     * Checked goods plus owed freight, unscaled; onBtnSubmitClicked passes this to the payment
     * screen.
     */
    protected BigDecimal getTotalPrice() {
        return getSelectedProductPrice().add(getSelectedFreight());
    }

    /**
     * Sums price times quantity over checked items only. Example: 12.50 × 3 plus 4.00 × 1 gives
     * 41.50.
     */
    protected BigDecimal getSelectedProductPrice() {

        BigDecimal tmp = BigDecimal.valueOf(0L);
        for (int i = 0; i < shops.size(); i++) {

            ArrayList items = ((Shipment) shops.get(i)).getItems();
            for (int j = 0; j < items.size(); j++) {

                CartItem item = (CartItem) items.get(j);
                if (item.isChecked()) {

                    BigDecimal usingPrice = item.getPrice();
                    int itemCount = item.getQuantity();
                    usingPrice = usingPrice.multiply(BigDecimal.valueOf(itemCount));
                    tmp = tmp.add(usingPrice);
                }
            }
        }

        return tmp;
    }

    /**
     * Adds a shop's getAmount once when at least one of its items is checked, however many are.
     * Example: shop A with freight 10 and two checked items plus shop B with freight 8 and none
     * gives 10.
     */
    protected BigDecimal getSelectedFreight() {

        BigDecimal tmp = BigDecimal.valueOf(0L);
        for (int i = 0; i < shops.size(); i++) {

            Shipment shop = (Shipment) shops.get(i);
            boolean payShopFee = false;

            ArrayList items = shop.getItems();
            for (int j = 0; j < items.size(); j++) {

                if (((CartItem) items.get(j)).isChecked()) {
                    payShopFee = true;
                    // One checked item is enough to owe the shop's fee, so the scan stops there.
                    break;
                }
            }

            if (payShopFee)
                tmp = tmp.add(shop.getAmount());
        }

        return tmp;
    }

    /**
     * Counts checked line items, not units: one item of quantity 3 counts once.
     */
    protected int getSelectedCount() {

        int tmp = 0;
        for (int i = 0; i < shops.size(); i++) {

            ArrayList items = ((Shipment) shops.get(i)).getItems();
            for (int j = 0; j < items.size(); j++) {

                if (((CartItem) items.get(j)).isChecked())
                    tmp++;
            }
        }

        return tmp;
    }

    /**
     * Routes results from login and the item dialogs; the request codes differ, so only one branch
     * acts per call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        AppLog.log((new StringBuilder()).append("ShoppingCartFragment onActivityResult").toString());
        // -1 is Activity.RESULT_OK. A non-OK login result notifies the host through onLoadMore;
        // other cancellations are ignored.
        if (resultCode != -1) {

            if (requestCode == REQUEST_LOGIN && callbacks != null)
                callbacks.onLoadMore();
        } else {

            // The action dialog returns an operation type and product id: 0 previews the product
            // page, 1 opens SKU editing, 2 deletes the item on the server.
            if (requestCode == REQUEST_DIALOG) {

                int opType = intent.getIntExtra("KEY_SHOPPINGCART_DIALOG_OPTYPE", 0);
                int productId = intent.getIntExtra("KEY_PRODUCT_ID", 0);
                UserAccount user;
                if (opType == 0) {

                    CartItem item = (CartItem) findItem(productId);
                    if (item != null) {

                        PreviewProductDialogFragment dialog = PreviewProductDialogFragment.newInstance(item.getProductUrl());
                        dialog.show(getChildFragmentManager(), TAG_PREVIEW_DIALOG);
                    }
                } else if (opType == 2) {

                    user = BellavioApplication.getInstance().getLoginCredential();
                    // The reply goes to responseListener under TAG_DELETE_ITEM; the local list is
                    // not changed here.
                    ApiEndpoints.deleteCartItem(user.getAccount(), user.getCredential(), String.valueOf(productId), responseListener, TAG_DELETE_ITEM);
                } else if (opType == 1) {

                    CartItem item = (CartItem) findItem(productId);
                    if (item != null) {

                        // Prefilled from the item's URL, quantity, SKU description and num_iid;
                        // setTargetFragment makes the dialog's choice come back here as
                        // REQUEST_MODIFY_SKU.
                        ChooseSkuDialogFragment dialog =
                                ChooseSkuDialogFragment.newInstance(item.getProductUrl(), "", item.getQuantity(), "", "", item.getSkuDesc(), item.getNumIid(), null, null, true, productId);
                        dialog.setTargetFragment(this, REQUEST_MODIFY_SKU);
                        dialog.show(getChildFragmentManager(), TAG_CHOOSE_SKU_DIALOG);
                    }
                }
            }

            if (requestCode == REQUEST_MODIFY_SKU) {

                AppLog.log((new StringBuilder()).append("prepare to modify cart").toString());
                String resultImgUrl = intent.getStringExtra("KEY_CHOOSERESULT_IMGURL");
                // Missing extras default to quantity 1 and price 0.0.
                int resultCount = intent.getIntExtra("KEY_CHOOSERESULT_NUMBER", 1);
                double resultPrice = intent.getDoubleExtra("KEY_CHOOSERESULT_PRICE", 0.0D);
                String resultSkuId = intent.getStringExtra("KEY_CHOOSERESULT_SKUID");
                String resultPropDesc = intent.getStringExtra("KEY_CHOOSERESULT_PROPDESC");
                String resultRemark = intent.getStringExtra("KEY_CHOOSERESULT_REMARK");
                int productId = intent.getIntExtra("KEY_SHOPPINGCART_PRODUCT_ID", 0);
                UserAccount user = BellavioApplication.getInstance().getLoginCredential();
                String account = user.getAccount();
                String credential = user.getCredential();

                // The keys sku_id, sku_desc, num, img, price and note match the ones updateItem
                // reads, so the same table handed to the callback can update the cached item after
                // saving.
                Hashtable requestArgs = new Hashtable();
                requestArgs.put("account", account);
                requestArgs.put("credential", credential);
                requestArgs.put("id", String.valueOf(productId));
                requestArgs.put("sku_id", resultSkuId);
                requestArgs.put("sku_desc", resultPropDesc);
                requestArgs.put("num", String.valueOf(resultCount));
                requestArgs.put("img", resultImgUrl);
                requestArgs.put("price", String.valueOf(resultPrice));
                requestArgs.put("note", resultRemark);
                ApiEndpoints.saveCart(requestArgs, new ShoppingCartModifyCallback(this, productId, requestArgs), TAG_MODIFY_ITEM);
            }
        }
    }

    /**
     * Clears every shop flag and item mark; callers refresh the adapter and bottom bar afterwards.
     */
    protected void deselectAll() {

        for (int i = 0; i < shops.size(); i++) {

            Shipment shop = (Shipment) shops.get(i);
            shop.setSelected(false);

            ArrayList items = shop.getItems();
            for (int j = 0; j < items.size(); j++)
                ((CartItem) items.get(j)).setChecked(false);
        }
    }

    /**
     * Sets every shop flag and item mark; used on a first load and by the check-all toggle.
     */
    protected void selectAll() {

        for (int i = 0; i < shops.size(); i++) {

            Shipment shop = (Shipment) shops.get(i);
            shop.setSelected(true);

            ArrayList items = shop.getItems();
            for (int j = 0; j < items.size(); j++)
                ((CartItem) items.get(j)).setChecked(true);
        }
    }

    /**
     * Joins the checked ids, each followed by a comma. Example: checked items 12 and 15 give
     * "12,15,".
     */
    protected String getSelectedIds() {

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < shops.size(); i++) {

            ArrayList items = ((Shipment) shops.get(i)).getItems();
            for (int j = 0; j < items.size(); j++) {

                CartItem item = (CartItem) items.get(j);
                if (item.isChecked()) {

                    builder.append(String.valueOf(item.getId()));
                    builder.append(",");
                }
            }
        }

        return builder.toString();
    }

    /**
     * True when no item is unchecked, so an empty cart also counts as all selected; shop flags are
     * not consulted.
     */
    protected boolean isAllSelected() {

        for (int i = 0; i < shops.size(); i++) {

            ArrayList items = ((Shipment) shops.get(i)).getItems();
            for (int j = 0; j < items.size(); j++) {

                if (((CartItem) items.get(j)).isChecked() == false)
                    return false;
            }
        }

        return true;
    }

    /**
     * Recomputes goods, freight, total, the checked count, and the submit and check-all states
     * from shops; call it after any change to marks or items.
     */
    protected void updateBottomBar() {

        BigDecimal selectedPrice = getSelectedProductPrice();
        BigDecimal selectedFreight = getSelectedFreight();
        // setScale(2) without a rounding mode only pads, so 12.5 shows as 12.50; a value with more
        // than two decimals throws ArithmeticException instead of rounding.
        selectedPrice = selectedPrice.setScale(2);
        selectedFreight = selectedFreight.setScale(2);
        BigDecimal totalPrice = selectedPrice.add(selectedFreight);
        totalPrice = totalPrice.setScale(2);
        String preSelectedPrice = String.valueOf(selectedPrice);
        mTextViewTotalSellPrice.setText(preSelectedPrice);
        preSelectedPrice = String.valueOf(selectedFreight);
        mTextViewInternalFreight.setText(preSelectedPrice);
        preSelectedPrice = String.valueOf(totalPrice);
        mTextViewProductTotalPrice.setText(preSelectedPrice);

        int selectionCount = getSelectedCount();
        preSelectedPrice = getResources().getString(R.string.shoppingcart_bottom_selected, new Object[]{selectionCount});
        mTextViewProductCount.setText(preSelectedPrice);
        SpannableStringBuilder countBuilder = new SpannableStringBuilder(mTextViewProductCount.getText().toString());
        // Colours the text from the first to the last space of the formatted string, so the count
        // is expected to sit between two spaces in the resource text.
        countBuilder.setSpan(new ForegroundColorSpan(Color.rgb(255, 110, 110)), preSelectedPrice.indexOf(' '), preSelectedPrice.lastIndexOf(' '), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTextViewProductCount.setText(countBuilder);
        // Submit is enabled only with at least one checked item, and its background follows that
        // state.
        if (getSelectedCount() >= 1) {

            AppLog.log((new StringBuilder()).append("any product checked").toString());
            mBtnSubmit.setBackgroundResource(R.drawable.shape_redcircle_3);
            mBtnSubmit.setEnabled(true);
        } else {

            AppLog.log((new StringBuilder()).append("no product checked").toString());
            mBtnSubmit.setBackgroundResource(R.drawable.shape_circle_gray);
            mBtnSubmit.setEnabled(false);
        }

        if (isAllSelected())
            mCheckBoxCheckCartAll.setChecked(true);
        else
            mCheckBoxCheckCartAll.setChecked(false);

        // Deleting the last item leaves a zero total, which swaps in the empty layout without a
        // reload.
        if (countTotalQuantity() <= 0)
            showEmptyState(true);
    }

    /**
     * The host must implement LoadCallback; otherwise attaching fails with a ClassCastException
     * naming the activity.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {

            callbacks = (LoadCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException((new StringBuilder()).append(activity.toString()).append(" must implement ShoppingCartFragment.Callbacks interface").toString());
        }
    }

    /**
     * Reads standalone before initView uses it; without arguments it stays false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
            standalone = args.getBoolean("KEY_IN_STANDALONE_ACTIVITY");
    }

    /**
     * Drops the host reference; each later use checks for null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        callbacks = null;
    }

    @OnClick(R.id.btn_cost)
    protected void onBtnCostClicked(View v) {
        IntentLauncher.startCostEstimate(getActivity());
    }

    /**
     * Sends the checked count, the total including freight and the comma-joined ids to the payment
     * screen; updateBottomBar disables the button when nothing is checked.
     */
    @OnClick(R.id.shoppingcart_submit_btn)
    protected void onBtnSubmitClicked(View v) {

        int selectionQuantity = getSelectedCount();
        BigDecimal totalPrice = getTotalPrice();
        String selectionIds = getSelectedIds();
        IntentLauncher.startPay(getActivity(), totalPrice, selectionQuantity, selectionIds);
    }

    /**
     * Forwards to the host's onLoadMore when attached.
     */
    @OnClick(R.id.shoppingcart_home_null_btn)
    protected void onGotoHomeClicked(View v) {
        if (callbacks != null)
            callbacks.onLoadMore();
    }

    /**
     * Becoming visible again reloads the cart, or asks for a login first.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.log("ShoppingCartFragment onHiddenChanged: " + hidden);
        if (hidden == false)
            loadDataIfReady();
    }

    /**
     * Toggles from the checkbox's current state: checked clears all marks, unchecked sets them
     * all, then the list and bottom bar are refreshed.
     */
    @OnClick(R.id.checkall_layout)
    protected void onLayoutCheckAllClicked(View v) {

        if (mCheckBoxCheckCartAll.isChecked()) {

            AppLog.log((new StringBuilder()).append("deselect all").toString());
            deselectAll();
            mCheckBoxCheckCartAll.setChecked(false);
            cartAdapter.notifyDataSetChanged();
        } else {
            AppLog.log((new StringBuilder()).append("select all").toString());
            selectAll();
            mCheckBoxCheckCartAll.setChecked(true);
            cartAdapter.notifyDataSetChanged();
        }
        updateBottomBar();
    }

    /**
     * Same action as the cost button; onBtnCostClicked ignores its view, so null is passed.
     */
    @OnClick(R.id.layout_bottomright)
    protected void onLayoutServiceFeeClicked(View v) {
        onBtnCostClicked(null);
    }

    /**
     * Loads when shown, or always when standalone; a hidden tab waits for onHiddenChanged.
     */
    @Override
    public void onResume() {
        AppLog.log((new StringBuilder()).append("ShoppingCartFragment onResume").toString());
        super.onResume();
        if (!isVisible() && !standalone)
            AppLog.log((new StringBuilder()).append("ShoppingCartFragment onResume but invisible").toString());
        else
            loadDataIfReady();
    }

    /**
     * Asks the host to refresh, if it is attached.
     */
    protected void notifyCartChanged() {
        if (callbacks != null)
            callbacks.onRefresh();
    }

    /**
     * Delete-reply handler built with this fragment at construction and passed to deleteCartItem
     * in onActivityResult.
     */
    DefaultJsonResponseHandler responseListener = new ShoppingCartDeleteCallback(this);
}
