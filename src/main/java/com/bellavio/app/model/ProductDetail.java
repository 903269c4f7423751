/*
 * Holds a parsed product detail that never changes after construction, since it has no setters;
 * the lists it returns are the held lists themselves, not copies. Several getters share one field:
 * getPriceRange returns the same text as getPrice, getSkuProps the same list as getProps, and
 * getShopLevelUrl returns the shop credit string.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The detail of a product with its seller, skus and shop ratings. A nonzero status marks an
 * invalid product that carries nothing else.
 */
public class ProductDetail extends BaseModel {

	private String title;
	private String numIid;
	/**
	 * Price stays the text it was given, while freight is the only money value held as BigDecimal.
	 */
	private String price;
	private ArrayList<String> images;
	private String soldQuantity;
	private String sellerNick;
	private String userNumId;
	private String shopId;
	private String shopTitle;
	private String sellerType;
	private BigDecimal freight;
	private String cid;
	private String itemNumId;
	/**
	 * Each ProductSku maps property ids to value ids, and props lists the SkuProperty entries
	 * whose SkuOption values those ids name.
	 */
	private ArrayList<ProductSku> skus;
	private ArrayList<SkuProperty> props;
	private int status;
	private String goodRatePercentage;
	private String shopCredit;
	private String regDate;
	private ArrayList<ShopRating> shopRatings;

	/**
	 * With this constructor every reference field stays null, so getTitle, getImages, getSkus,
	 * getProps and getShopRatings all return null and only getStatus carries data.
	 */
	public ProductDetail(int status) {
		this.status = status;
	}

	/**
	 * The lists are stored as passed in, without copying, so later changes the caller makes to
	 * them show through the getters.
	 */
	public ProductDetail(String title, String numIid, String price, ArrayList<String> images,
			String soldQuantity, String sellerNick, String userNumId, String shopId, String shopTitle,
			String sellerType, BigDecimal freight, String cid, String itemNumId,
			ArrayList<ProductSku> skus, ArrayList<SkuProperty> props, int status,
			String goodRatePercentage, String shopCredit, String regDate,
			ArrayList<ShopRating> shopRatings) {
		this.title = title;
		this.numIid = numIid;
		this.price = price;
		this.images = images;
		this.soldQuantity = soldQuantity;
		this.sellerNick = sellerNick;
		this.userNumId = userNumId;
		this.shopId = shopId;
		this.shopTitle = shopTitle;
		this.sellerType = sellerType;
		this.freight = freight;
		this.cid = cid;
		this.itemNumId = itemNumId;
		this.skus = skus;
		this.props = props;
		this.status = status;
		this.goodRatePercentage = goodRatePercentage;
		this.shopCredit = shopCredit;
		this.regDate = regDate;
		this.shopRatings = shopRatings;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getNumIid() {
		return numIid;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * The price text, same as getPrice.
	 */
	public String getPriceRange() {
		return price;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public String getSoldQuantity() {
		return soldQuantity;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopTitle() {
		return shopTitle;
	}

	public String getSellerType() {
		return sellerType;
	}

	/**
	 * The shop credit, shown as the shop level image.
	 */
	public String getShopLevelUrl() {
		return shopCredit;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public String getCid() {
		return cid;
	}

	public String getGoodRatePercentage() {
		return goodRatePercentage;
	}

	public String getRegDate() {
		return regDate;
	}

	public ArrayList<ProductSku> getSkus() {
		return skus;
	}

	public ArrayList<SkuProperty> getProps() {
		return props;
	}

	/**
	 * Same list as getProps.
	 */
	public ArrayList<SkuProperty> getSkuProps() {
		return props;
	}

	public ArrayList<ShopRating> getShopRatings() {
		return shopRatings;
	}
}
