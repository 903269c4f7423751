/*
 * Holds a price-range filter panel shown in a DrawerLayout and reports to its parent fragment
 * through ShoppingCallbacks. newInstance stores the low and high price strings, and onCreate reads
 * them back and attaches the parent as the callback target. initView wires the reset and confirm
 * buttons and adds watchers on both price fields. setupDrawer must run before openDrawer or
 * closeDrawer, because both use the drawer and layout it stores; onDestroy drops the callback
 * reference.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.util.AppLog;

public class FilterOptionDialogFragment extends BaseFragment {
    public static String PRICE_LOW_KEY = "KEY_PRICERANGE_LOW";
    public static String PRICE_HIGH_KEY = "KEY_PRICERANG_HIGH";

    @Bind(R.id.edit_price_low)
    protected EditText mEditPriceLow;
    @Bind(R.id.edit_price_high)
    protected EditText mEditPriceHigh;
    @Bind(R.id.btn_filteroption_reset)
    protected TextView mTextViewRestCond;
    @Bind(R.id.btn_filteroption_confirm)
    protected TextView mTextViewCommitCond;

    protected String priceLow;
    protected String priceHigh;
    DrawerLayout drawerLayout;
    View drawerView;
    protected ShoppingCallbacks callbacks;

    public static FilterOptionDialogFragment newInstance(String priceLow, String priceHigh) {
        FilterOptionDialogFragment fragment = new FilterOptionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRICE_LOW_KEY, priceLow);
        bundle.putString(PRICE_HIGH_KEY, priceHigh);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If the parent does not implement ShoppingCallbacks, this rethrows ClassCastException naming
     * the fragment. A null parent casts without error and leaves callbacks null.
     */
    public void attachCallbacks(Fragment fragment) {
        try {
            callbacks = (ShoppingCallbacks) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + "'s parent fragment must implement ShoppingCallbacks interface");
        }
    }

    public void setupDrawer(View drawer, DrawerLayout drawerLayout) {
        AppLog.log("setup FilterOpitonDialogFragment");
        this.drawerView = drawer;
        if(drawerView != null) {
            AppLog.log("founded drawer");
        } else {
            AppLog.log("not found drawer");
        }
        this.drawerLayout = drawerLayout;
        // DrawerLayout keeps a single listener set this way, so this replaces any earlier one; a
        // null drawerLayout throws here.
        this.drawerLayout.setDrawerListener(new FilterOptionDrawerListener(this));
    }

    /**
     * Returns false instead of throwing when setupDrawer has not run.
     */
    public boolean isDrawerOpen() {
        if(drawerLayout != null && drawerLayout.isDrawerOpen(drawerView)) {
            return true;
        }
        return false;
    }

    public void openDrawer() {
        drawerLayout.openDrawer(drawerView);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filteroption_dialog;
    }

    @Override
    public void initView(View view) {
        mTextViewRestCond.setOnClickListener(new FilterOptionClearListener(this));
        mTextViewCommitCond.setOnClickListener(new FilterOptionConfirmListener(this));
        mEditPriceLow.addTextChangedListener(new PriceLowWatcher(this));
        mEditPriceHigh.addTextChangedListener(new PriceHighWatcher(this));

        super.initView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            priceLow = args.getString(PRICE_LOW_KEY);
            priceHigh = args.getString(PRICE_HIGH_KEY);
        }
        attachCallbacks(getParentFragment());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callbacks = null;
    }

    /**
     * Implemented by the parent fragment. It receives drawer open and close events, the confirmed
     * low and high price strings, and filter resets.
     */
    public interface ShoppingCallbacks {
        void onDrawerOpened();
        void onDrawerClosed();
        void onFilterConfirmed(String priceLow, String priceHigh);
        void onFilterReset();
    }
}
