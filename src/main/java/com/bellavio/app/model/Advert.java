package com.bellavio.app.model;

/**
 * A home banner advert from the "items" array of the advert list.
 */
public class Advert extends BaseModel {

	private int id;
	private String title;
	private String target;
	private String imgUrl;
	private String webUrl;
	private boolean requireCredential;
	private String imgBigUrl;
	private String desc;

	public Advert(int id, String title, String target, String imgUrl, String webUrl,
			boolean requireCredential, String imgBigUrl, String desc) {
		this.id = id;
		this.title = title;
		this.target = target;
		this.imgUrl = imgUrl;
		this.webUrl = webUrl;
		this.requireCredential = requireCredential;
		this.imgBigUrl = imgBigUrl;
		this.desc = desc;
	}

	/**
	 * The "target": "webview" opens getUrl in the browser, anything else opens a topic.
	 */
	public String getType() {
		return target;
	}

	public String getUrl() {
		return webUrl;
	}

	/**
	 * The advert title; it is also the topic name of a topic advert.
	 */
	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imgUrl;
	}

	/**
	 * The advert id, which is the topic id of a topic advert.
	 */
	public int getId() {
		return id;
	}

	/**
	 * The description, shown as the topic description.
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * The big image, shown as the topic cover. The caller falls back to getImageUrl when empty.
	 */
	public String getBigImageUrl() {
		return imgBigUrl;
	}
}
