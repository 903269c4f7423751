package com.bellavio.app.model;

import java.math.BigDecimal;

/**
 * The result of submitting an order for payment. cost and balance may be null.
 */
public class OrderResult extends BaseModel {

	private int status;
	private BigDecimal cost;
	private BigDecimal balance;

	public OrderResult(int status, BigDecimal cost, BigDecimal balance) {
		this.status = status;
		this.cost = cost;
		this.balance = balance;
	}

	public int getStatus() {
		return status;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public BigDecimal getBalance() {
		return balance;
	}
}
