package com.bellavio.app.model;

import org.json.JSONObject;

/**
 * A favorite product of the user, from the "favs" array.
 */
public class FavoriteItem extends BaseModel {

	private int id;
	private String url;
	private String title;
	private String price;
	private String image;
	/**
	 * Set once the favorite has been removed; the list then shows it hidden.
	 */
	private boolean canceled;

	public FavoriteItem(int id, String url, String title, String price, String image) {
		this.id = id;
		this.url = url;
		this.title = title;
		this.price = price;
		this.image = image;
	}

	/**
	 * Uses the keys the favorite was added with. Returns null for a null object.
	 */
	public static FavoriteItem fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		int id = json.optInt("id");
		String url = json.optString("url");
		String title = json.optString("title");
		String price = json.optString("price");
		String image = json.optString("image");
		return new FavoriteItem(id, url, title, price, image);
	}

	public int getId() {
		return id;
	}

	/**
	 * The product URL, which the product detail screen is opened with.
	 */
	public String getProductId() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getPrice() {
		return price;
	}

	public boolean isHidden() {
		return canceled;
	}

	public boolean isRemoved() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}
}
