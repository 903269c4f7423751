/*
 * Represents one product line item read from server JSON. parse pulls each field with the opt
 * methods, so missing keys do not throw: strings become empty, integers become 0 and weight
 * becomes 0, while price and freight become NaN. The values go straight to the constructor, and
 * afterwards only userMsg can change, through setUserMsg.
 */
package com.bellavio.app.model;

import org.json.JSONObject;

/**
 * 后台进货车的产品对象
 */
public class GoodsItem extends BaseModel {

	private int id;
	private String title;
	private String image;
	private int sensitive;
	private int status;
	private double weight;
	private double price;

	private String backgroundMsg;
	private int num;
	private String skuDesc;
	private String userMsg;
	private double freight;

	private String tid;
	private String sellerNick;
	private String shopUrl;
	private String productUrl;
	
	public static GoodsItem parse(JSONObject itemJson) {
		// weight is read with optDouble, so the fractional part is kept, for example 2.7 stays
		// 2.7, before it is stored in the double field. A missing value is read as 0.
		double weight = itemJson.optDouble("weight", 0);
		int status = itemJson.optInt("status");
		String image = itemJson.optString("image");
		// The sensitivity flag comes from the is_sensitive key and is kept as a raw int.
		int sensitive = itemJson.optInt("is_sensitive");
		int id = itemJson.optInt("id");
		String backgroundMsg = itemJson.optString("backgroundMsg");
		int num = itemJson.optInt("num");
		String title = itemJson.optString("title");
		// No fallback is given, so a missing price is stored as NaN, which compares unequal to
		// everything, including itself.
		double originalPrice = itemJson.optDouble("price");
		String skuDesc = itemJson.optString("skudesc");
		String userMsg = itemJson.optString("userMsg");
		// Freight has no fallback either.
		double freight = itemJson.optDouble("freight");
		String tid = itemJson.optString("tid");
		String shopUrl = itemJson.optString("shop_url");
		String sellerNick = itemJson.optString("seller_nick");
		String productUrl = itemJson.optString("producturl");
		// The argument order differs from the order of the reads above: title and sensitive come
		// second and third, and shopUrl precedes sellerNick, matching the constructor.
		GoodsItem item = new GoodsItem(id, title, sensitive, status, weight, image, backgroundMsg, num, originalPrice, skuDesc, userMsg, freight, tid, shopUrl, sellerNick, productUrl);
		return item;
	}

	/**
	 * Stores every argument as given; no value is validated.
	 */
	public GoodsItem(int id, String title, int sensitive, int status, double weight, String image, String backgroundMsg, int num, double price, String skuDesc, String userMsg,
			double freight, String tid, String shopUrl, String sellerNick, String productUrl) {
		this.id = id;
		this.title = title;
		this.sensitive = sensitive;
		this.status = status;
		this.weight = weight;
		this.image = image;

		this.backgroundMsg = backgroundMsg;
		this.num = num;
		this.price = price;
		this.skuDesc = skuDesc;
		this.userMsg = userMsg;
		this.freight = freight;

		this.tid = tid;
		this.shopUrl = shopUrl;
		this.sellerNick = sellerNick;
		this.productUrl = productUrl;
	}

	public int getId() {
		return id;
	}

	/**
	 * This is the only setter, so userMsg is the one field that can change after parsing.
	 */
	public void setUserMsg(String userMsg) {
		this.userMsg = userMsg;
	}

	public String getTitle() {
		return title;
	}

	public int getSensitive() {
		return sensitive;
	}

	public int getStatus() {
		return status;
	}

	public double getWeight() {
		return weight;
	}

	public String getImage() {
		return image;
	}

	public String getBackgroundMsg() {
		return backgroundMsg;
	}

	public int getNum() {
		return num;
	}

	public double getPrice() {
		return price;
	}

	public String getSkuDesc() {
		return skuDesc;
	}

	public String getUserMsg() {
		return userMsg;
	}

	public String getTid() {
		return tid;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public String getProductUrl() {
		return productUrl;
	}

}
