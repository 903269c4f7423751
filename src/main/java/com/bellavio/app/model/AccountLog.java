/*
 * Holds one account transaction record built from a server JSON object. parse reads the type,
 * amount, balance, note and time, converts the two money values from double to BigDecimal and
 * passes them to the constructor.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 个人账户流水日志
 */
public class AccountLog extends BaseModel {

	private int type;
	private BigDecimal amount;
	private BigDecimal balance;
	private String note;
	private String addtime;
	
	public static AccountLog parse(JSONObject uploadResponse) {
		int type = uploadResponse.optInt("type");
		double amount = uploadResponse.optDouble("amount");
		double balance = uploadResponse.optDouble("balance");
		String note = uploadResponse.optString("note");
		String addtime = uploadResponse.optString("addtime");
		// BigDecimal.valueOf goes through Double.toString, so 12.3 stays exactly 12.3. A missing
		// or non-numeric amount or balance gives NaN, which valueOf rejects with
		// NumberFormatException.
		AccountLog accountLog = new AccountLog(type, BigDecimal.valueOf(amount), BigDecimal.valueOf(balance), note, addtime);
		return accountLog;
	}
	
	public AccountLog(int type, BigDecimal amount, BigDecimal balance, String note, String addtime) {
		this.type = type;
		this.amount = amount;
		this.balance = balance;
		this.note = note;
		this.addtime = addtime;
	}

	public int getType() {
		return type;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public String getNote() {
		return note;
	}

	public String getAddtime() {
		return addtime;
	}
	
}
