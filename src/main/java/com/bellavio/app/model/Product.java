/*
 * Product listing entry parsed from server JSON: title, sold count, sale price, list price,
 * product URL and image. parse reads the image from the img key and the URL from producturl, and
 * converts both prices from double to BigDecimal.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;

import org.json.JSONObject;

public class Product extends BaseModel {

	private String title;
	private String image;
	private BigDecimal salePrice;
	private BigDecimal price;
	private int sold;
	private String productUrl;
	
	public static Product parse(JSONObject productItem) {
		String title = productItem.optString("title");
		int sold = productItem.optInt("sold");
		// Both prices must be numeric, since the NaN that optDouble returns for a missing key
		// makes BigDecimal.valueOf throw NumberFormatException.
		double originalSalePrice = productItem.optDouble("saleprice");
		double originalPrice = productItem.optDouble("price");
		String url = productItem.optString("producturl");
		String image = productItem.optString("img");
		Product p = new Product(title, sold, BigDecimal.valueOf(originalSalePrice), BigDecimal.valueOf(originalPrice), url, image);
		return p;
	}
	
	public Product(String title, int sold, BigDecimal salePrice, BigDecimal price, String url, String image) {
		super();
		this.title = title;
		this.sold = sold;
		this.salePrice = salePrice;
		this.price = price;
		this.productUrl = url;
		this.image = image;
	}


	public String getTitle() {
		return title;
	}

	public int getSold() {
		return sold;
	}

	public BigDecimal getSalePrice() {
		return salePrice;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public String getImage() {
		return image;
	}
	
}
