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
	public String getPath() {
		return imageBig;
	}

	/**
	 * Same as getPath.
	 */
	public String getTitle() {
		return imageBig;
	}

	/**
	 * The description of the topic screen.
	 */
	public String getName() {
		return desc;
	}

	/**
	 * Same as getName.
	 */
	public String getSiteUrl() {
		return desc;
	}

	/**
	 * The topic id.
	 */
	public int getTotalMessages() {
		return topicId;
	}

	/**
	 * Same as getTotalMessages.
	 */
	public int getWelfareId() {
		return topicId;
	}

	/**
	 * The topic name.
	 */
	public String getLogoUrl() {
		return name;
	}

	/**
	 * Same as getLogoUrl.
	 */
	public String getShareUrl() {
		return name;
	}
}
