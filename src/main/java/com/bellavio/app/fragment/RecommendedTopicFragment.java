/*
 * Shows the items of one recommended topic in a horizontal list, with the first topic group's
 * title above it. onDataLoaded keeps the TopicGroup list in topicSections, picks the first topic
 * of the first group, and copies that topic's items into topics, which the adapter displays. The
 * chosen topic is also what the "look all" click opens. Data can arrive before or after initView
 * builds the adapter; refreshList covers both cases.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bellavio.app.R;
import com.bellavio.app.adapter.RecommendTopicAdapter;
import com.bellavio.app.base.BaseFragment;
import com.bellavio.app.callback.DataCallback;
import com.bellavio.app.model.RecommendTopic;
import com.bellavio.app.model.TopicGroup;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.IntentLauncher;
import com.meetme.android.horizontallistview.HorizontalListView;

import java.util.ArrayList;

public class RecommendedTopicFragment extends BaseFragment implements DataCallback {

    /**
     * Returns null when no groups are loaded, so callers check for null before use.
     */
    private TopicGroup getFirstSection() {
        if(this.topicSections != null && this.topicSections.size() > 0){
            TopicGroup first = (TopicGroup) this.topicSections.get(0);
            return first;
        }

        return null;
    }

    private void updateTitle() {
        // isVisible is false while the fragment has no view, so mTopicTitle is not touched then. A
        // title skipped here is applied only on a later call.
        if (this.isVisible()) {
            TopicGroup firstSection = this.getFirstSection();
            if (firstSection != null) {
                String value = firstSection.getTitle();
                this.mTopicTitle.setText(value);
            }
        }
    }

    RecommendTopicAdapter adapter;
    private ArrayList topicSections = new ArrayList();
    /**
     * Holds the items of the selected topic, not a list of topics. The adapter is built over this
     * list, and onDataLoaded refills it in place.
     */
    private ArrayList topics = new ArrayList();
    /**
     * The first topic of the first group, or null when the data has none. onClickLookAll does
     * nothing while it is null.
     */
    private RecommendTopic topic;
    @Bind(R.id.recommendtopic_lookall)
    public TextView mTextViewLookAll;
    @Bind(R.id.recommendtopic_hlist)
    public HorizontalListView mListView;

    @Bind(R.id.recommendtopic_title)
    public TextView mTopicTitle;

    public void setupList() {
        this.adapter = new RecommendTopicAdapter(this.getActivity(), this.topics);
        mListView.setAdapter(this.adapter);
        mListView.setOnItemClickListener(new RecommendedTopicItemClickListener(this));
        // 设置标题
        this.updateTitle();
    }

    @Override
    public void onDataLoaded(ArrayList data) {
        this.topicSections.clear();
        this.topicSections.addAll(data);
        TopicGroup firstSection = this.getFirstSection();
        // The old selection is cleared before picking, so new data with no groups, or a first
        // group with no topics, leaves topic null and the list empty. For example, a group holding
        // topics [A, B] selects A and shows A's items; B is not shown.
        this.topic = null;
        this.topics.clear();
        if (firstSection != null && firstSection.getTopics() != null && firstSection.getTopics().size() > 0) {
            this.topic = (RecommendTopic) firstSection.getTopics().get(0);
            ArrayList items = this.topic.getItems();
            this.topics.addAll(items);
        }
        this.refreshList();
    }

    protected void refreshList() {
        this.updateTitle();

        // adapter stays null until initView runs setupList. Items that arrive earlier wait in
        // topics and appear once setupList builds the adapter over that list.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommended_topic;
    }

    @Override
    public void initView(View root) {
        AppLog.log("RecommendedTopicFragment initView");
        super.initView(root);
        this.setupList();
    }

    /**
     * @description 查看所有专题，跳到专题所有商品一览
     */
    @OnClick(R.id.recommendtopic_lookall)
    public void onClickLookAll(View view) {
        // Opens the topic screen with the selected topic's cover image, description, id and name.
        if (this.topic != null) {
            String coverImage = this.topic.getCoverImage();
            String topicDesc = this.topic.getDescription();
            int topicId = this.topic.getId();
            String topicName = this.topic.getTopicName();
            IntentLauncher.startTopic(getActivity(), coverImage, topicDesc, topicId, topicName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.log("RecommendedTopicFragment onCreate");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLog.log("RecommendedTopicFragment onSaveInstanceState");
    }
}
