/*
 * Drop-down popup offering two sort choices, comp and credit, where the chosen row is shown as
 * selected with its icon visible. The constructor inflates the layout, stores the starting type
 * and listener, sizes the window to full width and content height, finds the views and attaches
 * click handlers, then marks the current choice. The row handlers set sortType, call
 * updateSortState, notify the listener and dismiss; the mask view has its own handler. show opens
 * or closes the popup under an anchor.
 */
package com.bellavio.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavio.app.R;

/**
 * 选择排序方式的下拉弹出窗口
 */
public class SortPopupWindow extends PopupWindow {

    /**
     * SortByUnknown leaves both rows unselected with both icons hidden.
     */
    public static enum SortType {
        SortByComp, SortByCredit, SortByUnknown
    }

    public static interface OnSortChangedListener {
        public void onSortChanged(SortType newSortType);
    }

    protected View contentView;
    protected View maskView;

    protected TextView compTextView;
    protected TextView creditTextView;

    protected ImageView compIcon;
    protected ImageView creditIcon;

    protected RelativeLayout compContainer;
    protected RelativeLayout creditContainer;

    protected SortType sortType;
    /**
     * May be null; the row handlers check it before notifying.
     */
    protected OnSortChangedListener listener;

    public SortPopupWindow(Context context, SortType sortType, OnSortChangedListener listener,
            int width, int height) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_searchingorder,
                null);

        setContentView(contentView);
        this.sortType = sortType;
        this.listener = listener;
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        // The views must be found before updateSortState, which reads them.
        initViews();
        updateSortState();
        update();
        // A transparent background is set so the window has a non-null background for outside
        // touches and back presses to dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void initViews() {
        compTextView = (TextView) contentView.findViewById(R.id.searchingorder_comp);
        creditTextView = (TextView) contentView.findViewById(R.id.searchingorder_credit);

        compIcon = (ImageView) contentView.findViewById(R.id.icon_searchselected_comp);
        creditIcon = (ImageView) contentView.findViewById(R.id.icon_searchselected_credit);

        compContainer = (RelativeLayout) contentView.findViewById(R.id.searchingorder_comp_container);
        creditContainer = (RelativeLayout) contentView.findViewById(R.id.searchingorder_credit_container);

        maskView = contentView.findViewById(R.id.searchingorder_mask);
        compContainer.setOnClickListener(new SortByCompListener(this));
        creditContainer.setOnClickListener(new SortByCreditListener(this));

        maskView.setOnClickListener(new MaskClickListener(this));

    }

    /**
     * Acts as a toggle: calling it while the popup is shown closes it.
     */
    public void show(View anchorView) {
        if (!isShowing()) {
            showAsDropDown(anchorView);
        } else {
            dismiss();
        }
    }

    /**
     * At most one row is selected at a time; for a null sortType no branch runs and the views keep
     * their previous state.
     */
    public void updateSortState() {
        if (sortType == SortType.SortByComp) {
            compTextView.setSelected(true);
            compIcon.setVisibility(View.VISIBLE);
            creditTextView.setSelected(false);
            creditIcon.setVisibility(View.INVISIBLE);
        } else if (sortType == SortType.SortByCredit) {
            compTextView.setSelected(false);
            compIcon.setVisibility(View.INVISIBLE);
            creditTextView.setSelected(true);
            creditIcon.setVisibility(View.VISIBLE);
        } else if (sortType == SortType.SortByUnknown) {
            creditTextView.setSelected(false);
            compTextView.setSelected(false);
            creditIcon.setVisibility(View.INVISIBLE);
            compIcon.setVisibility(View.INVISIBLE);
        }
    }

}
