/*
 * Shipping option with a name, a BigDecimal amount, a raw item list and a selected flag that
 * starts false. items has package access, so classes in this package can reach it directly.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 物流信息
 */
public class Shipment extends BaseModel {

	private String name;
	private BigDecimal amount;
	ArrayList items;
	private boolean selected;
	
	public Shipment(String name, BigDecimal amount, ArrayList items) {
		this.name = name;
		this.amount = amount;
		this.items = items;
	}

	public String getName() {
		return name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public ArrayList getItems() {
		return items;
	}

	public boolean isSelected() {
		return selected;
	}

}
