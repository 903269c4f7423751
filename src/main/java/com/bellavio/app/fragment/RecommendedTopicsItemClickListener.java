/*
 * Item click handler for RecommendedTopicsFragment's topic list. It reads straight through to
 * IntentLauncher and keeps no state of its own.
 */
package com.bellavio.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bellavio.app.model.RecommendTopic;
import com.bellavio.app.util.IntentLauncher;

/**
 * Opens the tapped topic, passing its cover image, description, id and name.
 */
class RecommendedTopicsItemClickListener implements AdapterView.OnItemClickListener {
	final RecommendedTopicsFragment fragment;

	RecommendedTopicsItemClickListener(RecommendedTopicsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses the raw position with no offset, unlike the order and search-result list listeners.
		// A null item would throw on the next line.
		RecommendTopic topic = (RecommendTopic) fragment.adapter.getItem(position);
		String coverImage = topic.getImageBig();
		String topicDesc = topic.getDesc();
		int topicId = topic.getTopicId();
		String topicName = topic.getName();
		// The arguments go in the order image, description, id, name, which must match
		// startTopic's parameters.
		IntentLauncher.startTopic(fragment.getActivity(), coverImage, topicDesc, topicId, topicName);
	}
}
