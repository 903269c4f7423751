/*
 * One refund record parsed from server JSON, with id, start and end times, status, reason, money,
 * coupon and note. Only money is converted, from double to BigDecimal, and no field has a setter.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 退款
 */
public class Refund extends BaseModel {

	private int id;
	private String addtime;
	private String endtime;
	private int status;
	private String reason;
	private BigDecimal money;
	private String coupon;
	private String note;
	
	public static Refund parse(JSONObject refundJson) {
		int id = refundJson.optInt("id");
		String addtime = refundJson.optString("addtime");
		String endtime = refundJson.optString("endtime");
		String reason = refundJson.optString("reason");
		int status = refundJson.optInt("status");
		// The 0 fallback means a missing money key yields BigDecimal 0.0 rather than NaN, so
		// valueOf does not throw on absent data.
		double money = refundJson.optDouble("money", 0);
		String coupon = refundJson.optString("coupon");
		String note = refundJson.optString("note");
		// The constructor order puts status before reason, the reverse of the reads above.
		Refund refund = new Refund(id, addtime, endtime, status, reason, BigDecimal.valueOf(money), coupon, note);
		return refund;
	}
	
	public Refund(int id, String addtime, String endtime, int status, String reason, BigDecimal money, String coupon, String note) {
		this.id = id;
		this.addtime = addtime;
		this.endtime = endtime;
		this.status = status;
		this.reason = reason;
		this.money = money;
		this.coupon = coupon;
		this.note = note;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getEndtime() {
		return endtime;
	}

	public int getStatus() {
		return status;
	}

	public String getReason() {
		return reason;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public String getCoupon() {
		return coupon;
	}

	public String getNote() {
		return note;
	}
}
