/*
 * Shows the topics of the first recommended topic group in a horizontal list. onDataLoaded copies
 * that group's topics into topics. setupList runs from initView after the base initView; it builds
 * the adapter over that list and registers an item click listener that receives this fragment.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.adapter.RecommendTopicsAdapter;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.callback.DataCallback;
import com.bellavio.app.model.TopicGroup;
import com.bellavio.app.util.AppLog;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.util.ArrayList;

public class RecommendedTopicsFragment extends BaseFragment implements DataCallback {
    RecommendTopicsAdapter adapter;
    private ArrayList topics = new ArrayList();
    @Bind(R.id.recommendtopic_hlist)
    public HorizontalListView mListView;

    private void setupList() {
        this.adapter = new RecommendTopicsAdapter(this.getActivity(), this.topics);
        mListView.setAdapter(this.adapter);
        mListView.setOnItemClickListener(new RecommendedTopicsItemClickListener(this));
    }

    @Override
    public void onDataLoaded(ArrayList data) {
        this.topics.clear();
        // Only the first group is read; any others are ignored. data must hold at least one
        // TopicGroup, because get(0) on an empty list throws IndexOutOfBoundsException.
        ArrayList value = ((TopicGroup) data.get(0)).getTopics();
        this.topics.addAll(value);
        // Before initView runs, adapter is still null. The items stay in topics, and setupList
        // builds the adapter over them later.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommended_topics;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        this.setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.log("RecommendedTopicsFragment onCreate");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLog.log("RecommendedTopicsFragment onSaveInstanceState");
    }
}
