package com.bellavio.app.model;

/**
 * A page of the guide banner: a local image and the web page it opens.
 */
public class GuidePage extends BaseModel {

	private String title;
	private String href;
	private int imageResId;

	public GuidePage(String title, String href, int imageResId) {
		this.title = title;
		this.href = href;
		this.imageResId = imageResId;
	}

	public String getTitle() {
		return title;
	}

	public String getHref() {
		return href;
	}

	public int getImageResId() {
		return imageResId;
	}
}
