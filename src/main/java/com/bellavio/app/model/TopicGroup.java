package com.bellavio.app.model;

import java.util.ArrayList;

/**
 * A titled group of RecommendTopic entries. type is "topic" or "topics".
 */
public class TopicGroup extends BaseModel {

	private String title;
	private String type;
	private ArrayList topics;

	public TopicGroup(String title, String type, ArrayList topics) {
		this.title = title;
		this.type = type;
		this.topics = topics;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public ArrayList getTopics() {
		return topics;
	}
}
