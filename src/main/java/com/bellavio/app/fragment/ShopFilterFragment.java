/*
 * Shows the shop list's sort bar (date, sales, price, promotion) and a list/grid toggle, and
 * reports the user's choices to the parent fragment. newInstance stores both starting modes in the
 * arguments as enum names. onCreate turns them back into enums and attaches the parent as
 * Callbacks, and initView then paints the views from that state through updateViews. Each sort
 * click sets sortMode, repaints with updateViews and calls notifyCallbacks, while the display
 * button flips displayMode and calls onDisplayModeChanged directly. The price label toggles
 * between ascending and descending, and priceAscending remembers the last direction.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.util.AppLog;

public class ShopFilterFragment extends BaseFragment {

    /**
     * Both modes are stored with name(), so neither argument may be null here. onCreate reads them
     * back with valueOf.
     */
    public static ShopFilterFragment newInstance (DisplayMode displayMode, SortMode sortMode) {
        ShopFilterFragment shopFilterFragment = new ShopFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SHOPFILTER_DISPLAYMODE, displayMode.name());
        bundle.putString(KEY_SHOPFILTER_SORTMODE, sortMode.name());
        shopFilterFragment.setArguments(bundle);
        return shopFilterFragment;
    }

    static final String KEY_SHOPFILTER_DISPLAYMODE = "KEY_SHOPFILTER_DISPLAYMODE";

    static final String KEY_SHOPFILTER_SORTMODE = "KEY_SHOPFILTER_SORTMODE";

    /**
     *
     * 显示模式: 列表形式, 宫格形式
     *
     */
    public static enum DisplayMode {
        DisplayModeListView,
        DisplayModeGridView
    }

    @Bind(R.id.shopfilter_bydate)
    protected TextView mTextViewSortByDate;

    @Bind(R.id.shopfilter_bysale)
    protected TextView mTextViewSortBySales;

    @Bind(R.id.shopfilter_byprice)
    protected TextView mTextViewSortByPrice;

    @Bind(R.id.shopfilter_bypromo)
    protected TextView mTextViewSortByPromo;

    @Bind(R.id.shopfilter_displaystyle)
    protected ImageButton mImageButtonDisplayMode;

    /**
     * Listener in the parent fragment, set in onCreate by attachCallbacks and cleared in
     * onDestroy; it is null when this fragment has no parent fragment.
     */
    private Callbacks callbacks;

    private DisplayMode displayMode;

    private SortMode sortMode;

    /**
     * Direction of the last price sort chosen. It is used when price is clicked while another sort
     * mode is active, so that the label switches to the other direction.
     */
    private boolean priceAscending = false;

    /**
     * Sets the display icon and the selected state of the sort labels from the current fields. The
     * price label is deselected first and selected again only for SortModePriceDesc. Both price
     * modes colour its text orange, and the other modes restore the default tab colour. Needs
     * bound views and an attached context for getContext. No icon is set when displayMode is null,
     * and when sortMode is null only the price label is deselected.
     */
    protected void updateViews() {

        if (displayMode == DisplayMode.DisplayModeListView) {
            mImageButtonDisplayMode.setImageResource(R.mipmap.icon_displaymode_list);
        } else if (displayMode == DisplayMode.DisplayModeGridView) {
            mImageButtonDisplayMode.setImageResource(R.mipmap.icon_displaymode_grid);
        }

        mTextViewSortByPrice.setSelected(false);
        if (sortMode == SortMode.SortModeDate) {
            mTextViewSortByDate.setSelected(true);
            mTextViewSortByPromo.setSelected(false);
            mTextViewSortBySales.setSelected(false);
            mTextViewSortByPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultTabColor));
        } else if (sortMode == SortMode.SortModelSales) {
            mTextViewSortBySales.setSelected(true);
            mTextViewSortByDate.setSelected(false);
            mTextViewSortByPromo.setSelected(false);
            mTextViewSortByPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultTabColor));
        } else if (sortMode == SortMode.SortModePriceAsc) {
            mTextViewSortByPrice.setSelected(false);
            mTextViewSortByDate.setSelected(false);
            mTextViewSortByPromo.setSelected(false);
            mTextViewSortBySales.setSelected(false);
            mTextViewSortByPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultOrange));
        } else if (sortMode == SortMode.SortModePriceDesc) {
            mTextViewSortByPrice.setSelected(true);
            mTextViewSortByDate.setSelected(false);
            mTextViewSortByPromo.setSelected(false);
            mTextViewSortBySales.setSelected(false);
            mTextViewSortByPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultOrange));
        } else if (sortMode == SortMode.SortModePromo) {
            mTextViewSortByPromo.setSelected(true);
            mTextViewSortByDate.setSelected(false);
            mTextViewSortBySales.setSelected(false);
            mTextViewSortByPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultTabColor));
        }
    }

    /**
     * A null fragment passes the cast and leaves callbacks null. A non-null parent that lacks the
     * interface fails with a ClassCastException that names it.
     */
    protected void attachCallbacks(Fragment fragment) {
        try {
            callbacks = (Callbacks)fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment
                    .toString() + " must implement ShopFilterFragment.Callbacks interface");
        }
    }

    /**
     * Skipped when no parent listener is attached, for example when the fragment has no parent
     * fragment or after onDestroy.
     */
    protected void notifyCallbacks() {
        if (null != callbacks) {
            callbacks.onSortModeChanged(sortMode);
        }
    }

    /**
     *
     * 排序方式: 按时间, 按销量, 按价格(升序, 降序)
     *
     */
    public static enum SortMode {
        SortModeDate,
        SortModelSales,
        SortModePriceAsc,
        SortModePriceDesc,
        SortModePromo
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopfilter;
    }

    @Override
    public void initView(View shopfilterRoot) {
        super.initView(shopfilterRoot);
        updateViews();
    }

    @Override
    public void onCreate (Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Without arguments both modes stay null. With arguments, valueOf throws if a key is
        // missing or if the stored name is not a constant of the enum.
        Bundle arguments = getArguments();
        if (null != arguments) {
            String displayModeString = arguments.getString(KEY_SHOPFILTER_DISPLAYMODE);
            String sortModeString = arguments.getString(KEY_SHOPFILTER_SORTMODE);
            AppLog.log("displayMode: " + displayModeString + " sortMode: " + sortModeString);

            displayMode = DisplayMode.valueOf(displayModeString);
            sortMode = SortMode.valueOf(sortModeString);
        }
        // Runs on every create, so the parent is attached again after the fragment is recreated.
        attachCallbacks(getParentFragment());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that the parent is no longer held or called after this fragment is destroyed.
        callbacks = null;
    }

    @OnClick(R.id.shopfilter_displaystyle)
    protected void onDisplayModeClicked(View view) {
        // Switches between list and grid and swaps the icon here rather than through updateViews.
        // A null displayMode changes nothing but is still reported to the listener.
        if (displayMode == DisplayMode.DisplayModeListView) {
            displayMode = DisplayMode.DisplayModeGridView;
            mImageButtonDisplayMode.setImageResource(R.mipmap.icon_displaymode_grid);
        } else if (displayMode == DisplayMode.DisplayModeGridView) {
            displayMode = DisplayMode.DisplayModeListView;
            mImageButtonDisplayMode.setImageResource(R.mipmap.icon_displaymode_list);
        }
        if (null != callbacks)
            callbacks.onDisplayModeChanged(displayMode);
    }

    @OnClick(R.id.shopfilter_bydate)
    protected void onSortByDateClicked(View view) {
        sortMode = SortMode.SortModeDate;
        updateViews();
        notifyCallbacks();
    }

    @OnClick(R.id.shopfilter_bysale)
    protected void onSortBySalesClicked(View view) {
        sortMode = SortMode.SortModelSales;
        updateViews();
        notifyCallbacks();
    }

    @OnClick(R.id.shopfilter_bypromo)
    protected void onSortByPromoClicked(View view) {
        sortMode = SortMode.SortModePromo;
        updateViews();
        notifyCallbacks();
    }

    @OnClick(R.id.shopfilter_byprice)
    protected void onSortByPriceClicked(View view) {
        // Puts the up/down arrow drawable on the price label on every price click.
        mTextViewSortByPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_updown_arrow, 0);
        // Clicking price again reverses the direction. Coming from another mode, the direction
        // opposite to priceAscending is used. For example, Asc, then Date (priceAscending stays
        // true), then price gives Desc. From the initial false state, the first price click gives
        // Asc.
        if (sortMode == SortMode.SortModePriceAsc) {
            AppLog.log("change to desc");
            sortMode = SortMode.SortModePriceDesc;
            priceAscending = false;
        } else if (sortMode == SortMode.SortModePriceDesc) {
            AppLog.log("change to asc");
            sortMode = SortMode.SortModePriceAsc;
            priceAscending = true;
        } else {
            if (priceAscending) {
                sortMode = SortMode.SortModePriceDesc;
                priceAscending = false;
            } else {
                sortMode = SortMode.SortModePriceAsc;
                priceAscending = true;
            }
        }
        updateViews();
        notifyCallbacks();
    }

    /**
     * Implemented by the parent fragment. onSortModeChanged fires after each sort click, and
     * onDisplayModeChanged after each display toggle.
     */
    public interface Callbacks {

        void onDisplayModeChanged(DisplayMode displayMode);

        void onSortModeChanged(SortMode sortMode);
    }
}
