/*
 * Holds one search result as built, with no setters. getUrl and getPath return the same url field,
 * and getPrice returns price rather than currentPrice.
 */
package com.bellavio.app.model;

/**
 * A search result product. A redirect result only carries the product URL.
 */
public class ProductItem extends BaseModel {

	private String title;
	private String url;
	private String imageUrl;
	private String currentPrice;
	private String price;
	private String seller;
	private String freight;
	/**
	 * Sold is a count held as an int, while both prices and the freight stay the text given.
	 */
	private int sold;
	private String location;
	private boolean redirect;

	public ProductItem(String title, String url, String imageUrl, String currentPrice, String price,
			String seller, String freight, int sold, String location, boolean redirect) {
		this.title = title;
		this.url = url;
		this.imageUrl = imageUrl;
		this.currentPrice = currentPrice;
		this.price = price;
		this.seller = seller;
		this.freight = freight;
		this.sold = sold;
		this.location = location;
		this.redirect = redirect;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The product URL, same as getUrl.
	 */
	public String getPath() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Returns the flag set at construction; it does not inspect url or the other fields.
	 */
	public boolean isRedirect() {
		return redirect;
	}
}
