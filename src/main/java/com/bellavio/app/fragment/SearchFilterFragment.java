/*
 * A bar of sort, filter and display-mode controls for search results that reports the user's
 * choices to its parent fragment through Callbacks. newInstance stores the starting display mode
 * and the selected sort as enum names in the arguments. onCreate reads them back and attaches the
 * parent, so the parent must implement Callbacks, and initView depends on the fragment having been
 * made through newInstance. initView sets the icon and the selected label from that state and
 * wires the click listeners. onSortChanged, called by SortPopupWindow, records the new sort,
 * relabels the misc option and passes the change on.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.widget.SortPopupWindow;

public class SearchFilterFragment extends BaseFragment implements SortPopupWindow.OnSortChangedListener {

    public static String displayModeKey = "KEY_SEARCHFILTER_DEFAULT_DISPLAYMODE";
    public static String defaultSelectedOptionKey = "KEY_SEARCHFILTER_DEFAULTSELECTED_OPTION";

    public enum DisplayMode {
        DisplayModeListView,
        DisplayModeGridView,
    }

    public enum CheckedSort {
        CheckedSortMisc,
        CheckedSortSales
    }

    /**
     * Starts as SortByComp until onSortChanged replaces it.
     */
    SortPopupWindow.SortType sortMode = SortPopupWindow.SortType.SortByComp;

    DisplayMode displayMode;

    CheckedSort checkedSort;
    SortPopupWindow sortBar;


    public interface Callbacks {
        void onSortModeChanged(SortPopupWindow.SortType newSortType);

        void onFilterRequested();

        void onDisplayModeRequested();

        void onDisplayModeChanged(DisplayMode newDisplayMode);

        void onSearchResetRequested();
    }

    Callbacks callbacks;


    @Bind(R.id.searchfilter_misc) protected TextView mTextViewSortMisc;
    @Bind(R.id.searchfilter_sale) protected TextView mTextViewSortSales;
    @Bind(R.id.searchfilter_filter) protected TextView mTextViewFilterFilter;
    @Bind(R.id.search_displaystyle) protected ImageButton mImageButtonDisplayMode;


    /**
     * Stores both enums by name() so that onCreate can restore them with valueOf. Both arguments
     * must be non-null.
     */
    public static SearchFilterFragment newInstance(DisplayMode defaultDisplayMode, CheckedSort checkedSort) {

        SearchFilterFragment fragment = new SearchFilterFragment();

        Bundle args = new Bundle();
        args.putString(displayModeKey, defaultDisplayMode.name());
        args.putString(defaultSelectedOptionKey, checkedSort.name());

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Casting null succeeds, so a fragment with no parent leaves callbacks null, which the null
     * check in onSortChanged allows for. A parent of any other type fails with a message naming
     * it.
     */
    public void attachCallbacks(Fragment fragment) {
        try {
            callbacks = (Callbacks) fragment;

        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + "must implement SearchFilterFragment.Callbacks interface");
        }
    }

    /**
     * Any choice from the sort popup counts as the misc option: misc is selected and sales is
     * cleared. The label is set only for SortByComp or SortByCredit, and other sort types keep the
     * previous label.
     */
    @Override public void onSortChanged(SortPopupWindow.SortType newSortType) {
        AppLog.log("set SearchFilterFragment sortState to: " + newSortType);

        sortMode = newSortType;

        checkedSort = CheckedSort.CheckedSortMisc;

        mTextViewSortMisc.setSelected(true);
        mTextViewSortSales.setSelected(false);

        if (newSortType == SortPopupWindow.SortType.SortByComp) {
            mTextViewSortMisc.setText(R.string.title_sort_misc);
        } else if (newSortType == SortPopupWindow.SortType.SortByCredit) {
            mTextViewSortMisc.setText(R.string.title_sort_credit);
        }

        if (callbacks != null) {
            callbacks.onSortModeChanged(sortMode);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_searchfilter;
    }

    /**
     * Needs displayMode and checkedSort to have been set in onCreate from the newInstance
     * arguments.
     */
    @Override public void initView(View view) {
        switch (displayMode) {
            case DisplayModeGridView:
                mImageButtonDisplayMode.setImageResource(R.mipmap.icon_displaymode_grid);
                break;
            case DisplayModeListView:
                mImageButtonDisplayMode.setImageResource(R.mipmap.icon_displaymode_list);
                break;
        }

        switch (checkedSort) {
            case CheckedSortMisc:
                mTextViewSortMisc.setSelected(true);
                break;
            case CheckedSortSales:
                mTextViewSortSales.setSelected(true);
                break;
        }

        mTextViewSortMisc.setOnClickListener(new SortPopupOpenClickListener(this));
        mTextViewSortSales.setOnClickListener(new SortSalesClickListener(this));
        mTextViewFilterFilter.setOnClickListener(new SortPopupConfirmClickListener(this));
        mImageButtonDisplayMode.setOnClickListener(new DisplayModeToggleClickListener(this));

        super.initView(view);
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String displayModeStr = arguments.getString(displayModeKey);
            String sort = arguments.getString(defaultSelectedOptionKey);

            displayMode = DisplayMode.valueOf(displayModeStr);
            checkedSort = CheckedSort.valueOf(sort);
        }

        // Attached after the arguments are read, so the parent must already implement Callbacks
        // when this fragment is created.
        attachCallbacks(getParentFragment());
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // Cleared so that sort changes after destruction no longer reach the parent.
        callbacks = null;
    }
}
