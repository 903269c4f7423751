// Stand-in for the FlowLayout widget library's com.zhy.view.flowlayout.TagAdapter (not served): hands
// a TagFlowLayout one tag view per item. Only the members the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private TagFlowLayout attachedLayout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Makes the attached TagFlowLayout rebuild its tag views from the current items.
     */
    public void notifyDataChanged() {
        if (attachedLayout != null) {
            attachedLayout.buildTags();
        }
    }

    void attach(TagFlowLayout layout) {
        attachedLayout = layout;
    }
}
