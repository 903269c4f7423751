/*
 * Holds a name, unit price, count, total and rank, set only through the constructor. total is
 * stored as given and is never derived here from price times count.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;

public class Quote extends BaseModel {

	private String name;
	private BigDecimal price;
	private int count;
	private BigDecimal total;
	private int rank;
	
	public Quote(String name, BigDecimal price, int count, BigDecimal total, int rank) {
		super();
		this.name = name;
		this.price = price;
		this.count = count;
		this.total = total;
		this.rank = rank;
	}

	public String getName() {
		return name;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public int getCount() {
		return count;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public int getRank() {
		return rank;
	}
}
