package com.bellavio.app.model;

import java.util.ArrayList;

/**
 * A recommended topic with its Product2 products. Several getters hand the same value to the
 * topic screen (cover image, description, id, name).
 */
public class RecommendTopic extends BaseModel {

	private int topicId;
	private String name;
	private String imageIcon;
	private String imageBig;
	private String desc;
	private ArrayList products;

	public RecommendTopic(int topicId, String name, String imageIcon, String imageBig, String desc,
			ArrayList products) {
		this.topicId = topicId;
		this.name = name;
		this.imageIcon = imageIcon;
		this.imageBig = imageBig;
		this.desc = desc;
		this.products = products;
	}

	public ArrayList getItems() {
		return products;
	}

	/**
	 * The icon image, shown as the cover in the topic grid.
	 */
	public String getCoverUrl() {
		return imageIcon;
	}

	/**
	 * The big image, the cover of the topic screen.
	 */
	public String getImageBig() {
		return imageBig;
	}

	/**
	 * Same as getImageBig.
	 */
	public String getCoverImage() {
		return imageBig;
	}

	/**
	 * The description of the topic screen.
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * Same as getDesc.
	 */
	public String getDescription() {
		return desc;
	}

	/**
	 * The topic id.
	 */
	public int getTopicId() {
		return topicId;
	}

	/**
	 * Same as getTopicId.
	 */
	public int getId() {
		return topicId;
	}

	/**
	 * The topic name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Same as getName.
	 */
	public String getTopicName() {
		return name;
	}
}
