/*
 * One account activity entry parsed from server JSON, with id, type, money, balance, time and a
 * note read from the bill_note key.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 账户动态
 */
public class Bill extends BaseModel {

	private int id;
	private int type;
	private BigDecimal money;
	private BigDecimal balance;
	private String addtime;
	private String billNote;
	
	public static Bill parse(JSONObject itemJson) {
		int id = itemJson.optInt("id", 0);
		int type = itemJson.optInt("type", 0);
		// Unlike the other parsers here, money and balance fall back to 0, so a missing value
		// becomes BigDecimal 0.0 rather than NaN. BigDecimal.valueOf therefore does not throw for
		// absent keys.
		double money =  itemJson.optDouble("money", 0);
		double balance = itemJson.optDouble("balance", 0);
		String addtime = itemJson.optString("addtime");
		String billNote = itemJson.optString("bill_note");
		Bill bill = new Bill(id ,type, BigDecimal.valueOf(money), BigDecimal.valueOf(balance), addtime, billNote);
		return bill;
	}
	
	public Bill(int id ,int type, BigDecimal money, BigDecimal balance, String addtime, String billNote) {
		this.id = id;
		this.type = type;
		this.money = money;
		this.balance = balance;
		this.addtime = addtime;
		this.billNote = billNote;
	}

	public int getType() {
		return type;
	}

	public BigDecimal getMoney() {
		return money;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public String getAddtime() {
		return addtime;
	}
}
