package com.bellavio.app.model;

import java.math.BigDecimal;

/**
 * A product of a topic, from the "products" or "items" array.
 */
public class Product2 extends BaseModel {

	private int productId;
	private String title;
	private String url;
	private String imageUrl;
	private BigDecimal price;

	public Product2(int productId, String title, String url, String imageUrl, BigDecimal price) {
		this.productId = productId;
		this.title = title;
		this.url = url;
		this.imageUrl = imageUrl;
		this.price = price;
	}

	/**
	 * The product URL, which the product detail screen is opened with.
	 */
	public String getProductId() {
		return url;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public BigDecimal getPrice() {
		return price;
	}
}
