/*
 * Holds one sku as constructed, with no setters; getProperties returns the stored map itself, so
 * changes made to it alter this sku.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * One sku of a product. properties maps each property id to the chosen value id.
 */
public class ProductSku extends BaseModel {

	private String skuId;
	private BigDecimal price;
	/**
	 * Stored alongside the regular price, but getPrice returns only the regular price.
	 */
	private BigDecimal promoPrice;
	private int quantity;
	private HashMap<String, String> properties;

	public ProductSku(String skuId, BigDecimal price, BigDecimal promoPrice, int quantity,
			HashMap<String, String> properties) {
		this.skuId = skuId;
		this.price = price;
		this.promoPrice = promoPrice;
		this.quantity = quantity;
		this.properties = properties;
	}

	public String getSkuId() {
		return skuId;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * Both keys and values are id strings; HashMap.get returns null for a property id this sku
	 * does not have.
	 */
	public HashMap<String, String> getProperties() {
		return properties;
	}
}
