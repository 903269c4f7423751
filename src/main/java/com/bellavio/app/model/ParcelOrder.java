/*
 * Summary of one parcel shipment read from server JSON: id, time, weight, shipping method and
 * money, status, tracking number, and the recipient's name, city and country. parse converts
 * weight and shipping money from double to BigDecimal. status is the only field that can change
 * later, through setStatus.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;

import org.json.JSONObject;

public class ParcelOrder extends BaseModel {

	private int id;
	private BigDecimal weight;
	private BigDecimal shippingMoney;
	private String addtime;
	private int status;
	private String shippingMethod;

	private String country;
	private String city;
	private String recipient;
	private String trackingNum;
	
	public static ParcelOrder parse(JSONObject parcelOrderJson) {
		int id = parcelOrderJson.optInt("id");
		String addtime = parcelOrderJson.optString("addtime");
		// weight and shipping_money must be numeric, because optDouble yields NaN otherwise and
		// BigDecimal.valueOf throws NumberFormatException for NaN. A weight of 1.25 becomes
		// BigDecimal 1.25.
		double weight = parcelOrderJson.optDouble("weight");
		String shippingMethod = parcelOrderJson.optString("shipping_method");
		int status = parcelOrderJson.optInt("status");
		double shippingMoney = parcelOrderJson.optDouble("shipping_money");
		String trackingNum = parcelOrderJson.optString("trackingNum");
		String recipient = parcelOrderJson.optString("recipient");
		String city = parcelOrderJson.optString("city");
		String country = parcelOrderJson.optString("country");
		// The arguments follow the constructor order, which puts city before country, the reverse
		// of the reads above.
		ParcelOrder order = new ParcelOrder(id, BigDecimal.valueOf(weight), addtime, shippingMethod, status, BigDecimal.valueOf(shippingMoney), trackingNum, recipient, city, country);
		return order;
	}
	
	public ParcelOrder(int id, BigDecimal weight, String addtime, String shippingMethod, int status, BigDecimal shippingMoney, String trackingNum, String recipient, String city, String country) {
		this.id = id;
		this.weight = weight;
		this.addtime = addtime;
		this.shippingMethod = shippingMethod;
		this.status = status;
		this.shippingMoney = shippingMoney;
		this.trackingNum = trackingNum;
		this.recipient = recipient;
		this.city = city;
		this.country = country;
	}

	public int getId() {
		return id;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getShippingMethod() {
		return shippingMethod;
	}

	public int getStatus() {
		return status;
	}

	public String getTrackingNum() {
		return trackingNum;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
