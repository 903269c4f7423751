/*
 * Full view of one order built from server JSON: recipient and address, service and shipping
 * money, weight, tracking number, discount text, status, notes, line items and logistics data.
 * parse reads the scalar fields with opt methods and converts each element of the items array
 * through CartItem2.fromJson. It substitutes a placeholder CachedResult when logistics is absent,
 * then hands everything to the constructor. Only status can change afterwards.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定单项
 */
public class OrderDetail extends BaseModel {

	/* recipient details */
	private int id;
	private String country;
	private String city;
	private String recipient;
	private String phone;
	private String address;
	private String parcelPost;
	
	/* service details */
	private BigDecimal serviceMoney;
	private double weight;
	private String trackingNum;
	
	/* discount summary */
	private String discountInfo;
	
	/* order details */
	private int status;
	private BigDecimal shippingMoney;
	private ArrayList items;
	
	/* notes */
	private String addtime;
	private String adminNote;
	private String userNote;
	private CachedResult logistics;
	
	public static OrderDetail parse(JSONObject orderDetailJson) {
		int id = orderDetailJson.optInt("id");
		String country = orderDetailJson.optString("country");
		String city = orderDetailJson.optString("city");
		// service_money and shipping_money must be numeric: optDouble returns NaN for a missing
		// key, and BigDecimal.valueOf throws NumberFormatException on NaN.
		BigDecimal serviceMoney = BigDecimal.valueOf(orderDetailJson.optDouble("service_money"));
		orderDetailJson.optString("shipping_method");
		double weight = orderDetailJson.optDouble("weight");
		String trackingNum = orderDetailJson.optString("trackingNum");
		String discountInfo = orderDetailJson.optString("discountInfo");
		String recipient = orderDetailJson.optString("recipient");
		int status = orderDetailJson.optInt("status");
		BigDecimal shippingMoney = BigDecimal.valueOf(orderDetailJson.optDouble("shipping_money")); // 运费
		String addtime = orderDetailJson.optString("addtime");
		String adminNote = orderDetailJson.optString("adminnote");
		String userNote = orderDetailJson.optString("usernote");
		JSONArray itemsJson = orderDetailJson.optJSONArray("items");
		// A missing items array leaves this list empty rather than null; each element that is
		// present is converted in array order.
		ArrayList items = new ArrayList<CartItem2>();
		if (itemsJson != null) {
			for (int i = 0; i < itemsJson.length(); i++) {
				JSONObject itemJson = itemsJson.optJSONObject(i);
				CartItem2 item = CartItem2.fromJson(itemJson);
				items.add(item);
			}
		}
		JSONObject logisticsJson = orderDetailJson.optJSONObject("logistics");
		CachedResult logistics = null;
		if (logisticsJson != null) {
			logistics = CachedResult.fromJson(logisticsJson);
		} else {
			// Without a logistics object, a placeholder is built from false, two nulls and 0, so
			// orders made by parse never return null from getLogistics.
			logistics = new CachedResult(false, null, null, 0);
		}
		String phone = orderDetailJson.optString("phone");
		String address = orderDetailJson.optString("address");
		String parcelPost = orderDetailJson.optString("parcel_post");
		// The constructor takes phone, address and parcelPost last, after items and logistics,
		// although those fields are declared first.
		OrderDetail orderDetail = new OrderDetail(id, country, city, serviceMoney, weight, trackingNum, discountInfo, recipient, status, shippingMoney, addtime, adminNote, userNote, items, logistics, phone, address, parcelPost);
		return orderDetail;
	}
	
	/**
	 * Stores the items list by reference, so the caller's list and the one returned by getItems
	 * are the same object.
	 */
	public OrderDetail(int id, String country, String city, BigDecimal serviceMoney, double weight, String trackingNum, String discountInfo, String recipient, int status, BigDecimal shippingMoney, String addtime, String adminNote, String userNote, ArrayList items, CachedResult logistics, String phone, String address, String parcelPost) {
		this.id = id;
		this.country = country;
		this.city = city;
		this.serviceMoney = serviceMoney;
		this.weight = weight;
		this.trackingNum = trackingNum;
		this.discountInfo = discountInfo;
		this.recipient = recipient;
		this.status = status;
		this.shippingMoney = shippingMoney;
		this.addtime = addtime;
		this.adminNote = adminNote;
		this.userNote = userNote;
		this.items = items;
		this.logistics = logistics;
		this.phone = phone;
		this.address = address;
		this.parcelPost = parcelPost;
	}

	/**
	 * Status is the only field with a setter.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getAdminNote() {
		return adminNote;
	}

	public ArrayList getItems() {
		return items;
	}

	public CachedResult getLogistics() {
		return logistics;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getParcelPost() {
		return parcelPost;
	}
	
}
