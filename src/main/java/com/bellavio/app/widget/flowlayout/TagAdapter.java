package com.bellavio.app.widget.flowlayout;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout, together with which of them are selected and which are
 * disabled. notifyDataChanged makes the attached layout rebuild its tags.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> datas;
    private OnDataChangedListener onDataChangedListener;
    final HashSet<Integer> selectedPositions = new HashSet<Integer>();
    final HashSet<Integer> disabledPositions = new HashSet<Integer>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Replaces the selected positions; shown after the next notifyDataChanged.
     */
    public void setSelectedList(int... positions) {
        selectedPositions.clear();
        for (int position : positions) {
            selectedPositions.add(position);
        }
    }

    /**
     * Replaces the disabled positions; shown after the next notifyDataChanged.
     */
    public void setDisabledList(int... positions) {
        disabledPositions.clear();
        for (int position : positions) {
            disabledPositions.add(position);
        }
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View createTagView(FlowLayout parent, int position, T t);
}
