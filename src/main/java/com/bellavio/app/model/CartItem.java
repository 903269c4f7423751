package com.bellavio.app.model;

import java.math.BigDecimal;

/**
 * A product in the shopping cart, from the "items" of a cart shop.
 */
public class CartItem extends BaseModel {

	private int id;
	private int quantity;
	private String title;
	private BigDecimal price;
	private String imageUrl;
	private String numIid;
	private String skuId;
	private String skuDesc;
	private String note;
	private String productUrl;
	/**
	 * The check mark of the item; isChecked and isSelected read the same flag.
	 */
	private boolean checked;

	public CartItem(int id, int quantity, String title, BigDecimal price, String imageUrl,
			String numIid, String skuId, String skuDesc, String note, String productUrl) {
		this.id = id;
		this.quantity = quantity;
		this.title = title;
		this.price = price;
		this.imageUrl = imageUrl;
		this.numIid = numIid;
		this.skuId = skuId;
		this.skuDesc = skuDesc;
		this.note = note;
		this.productUrl = productUrl;
	}

	public int getId() {
		return id;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getTitle() {
		return title;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getProductUrl() {
		return productUrl;
	}

	/**
	 * The user's note, which the sku dialog takes as its remark.
	 */
	public String getSkuDesc() {
		return note;
	}

	/**
	 * The sku id, which the sku dialog preselects.
	 */
	public String getNumIid() {
		return skuId;
	}

	/**
	 * The sku description, shown under the title.
	 */
	public String getRemark() {
		return skuDesc;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isSelected() {
		return checked;
	}

	public void setSelected(boolean selected) {
		this.checked = selected;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public void setSkuDesc(String skuDesc) {
		this.skuDesc = skuDesc;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
