package com.bellavio.app.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * Flow layout of single-choice tags built from a TagAdapter. Tapping a tag checks it and clears
 * the others, tapping the checked tag clears it; disabled tags take no taps. The click listener
 * hears of each tap after the checked state has changed.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener, View.OnClickListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.createTagView(this, i, tagAdapter.getItem(i));
            TagCheckable holder = new TagCheckable(getContext());
            // The holder takes the tag's own layout params (its margins) and the tag fills it.
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            if (params != null) {
                holder.setLayoutParams(params);
            }
            tagView.setDuplicateParentStateEnabled(true);
            holder.addView(tagView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // A tag that became disabled loses its selection.
            if (tagAdapter.disabledPositions.contains(i)) {
                tagAdapter.selectedPositions.remove(i);
                holder.setEnabled(false);
            }
            holder.setChecked(tagAdapter.selectedPositions.contains(i));
            holder.setOnClickListener(this);
            addView(holder);
        }
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        TagCheckable clicked = (TagCheckable) v;
        boolean check = !clicked.isChecked();
        for (int i = 0; i < getChildCount(); i++) {
            ((TagCheckable) getChildAt(i)).setChecked(false);
        }
        tagAdapter.selectedPositions.clear();
        if (check) {
            clicked.setChecked(true);
            tagAdapter.selectedPositions.add(position);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(clicked, position, this);
        }
    }
}
