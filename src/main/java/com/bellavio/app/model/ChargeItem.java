/*
 * Holds a title, description, amount, fee, count and code, set once through the constructor. There
 * is no JSON parser and no setter, and amount and fee are BigDecimal so money keeps exact
 * decimals.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;

/**
 * 充值项目
 */
public class ChargeItem extends BaseModel {

	private String name;
	private String title;
	private String description;
	private BigDecimal amount;
	private BigDecimal fee;
	private int count;
	private String code;
	
	/**
	 * Arguments are stored as given, with no null or range checks.
	 */
	public ChargeItem(String name, String title, String description, BigDecimal amount, BigDecimal fee, int count, String code) {
		super();
		this.name = name;
		this.title = title;
		this.description = description;
		this.amount = amount;
		this.fee = fee;
		this.count = count;
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public BigDecimal getFee() {
		return fee;
	}

	public int getCount() {
		return count;
	}

	public String getCode() {
		return code;
	}
	
}
