/*
 * Shipping price scheme parsed from server JSON: name, start price and weight, next price and
 * weight, sensitivity flag, delivery days and clearance. The enabled, discounted and surcharge
 * fields are not read from JSON. They start as false, false and null and are filled in through
 * setters after parsing.
 */
package com.bellavio.app.model;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 重量方案
 */
public class ShippingRule extends BaseModel {

	private String name;
	private BigDecimal startPrice;
	private int startWeight;
	private BigDecimal nextPrice;
	private int nextWeight;
	private int sensitive;
	private String days;
	private BigDecimal clearance;
	
	private boolean enabled;
	private boolean discounted;
	private BigDecimal surcharge;
	
	public static ShippingRule parse(JSONObject shippingRuleJson) {
		String name = shippingRuleJson.optString("name");
		// startprice and nextprice must be numeric, since optDouble returns NaN for a missing key
		// and BigDecimal.valueOf throws on NaN.
		BigDecimal startPrice = BigDecimal.valueOf(shippingRuleJson.optDouble("startprice"));
		// Weights are read as ints, so optInt truncates a value of 2.5 to 2.
		int startWeight = shippingRuleJson.optInt("startweight");
		BigDecimal nextPrice = BigDecimal.valueOf(shippingRuleJson.optDouble("nextprice"));
		int nextWeight = shippingRuleJson.optInt("nextweight");
		// The flag comes from the isSensitive key and is kept as a raw int.
		int sensitive = shippingRuleJson.optInt("isSensitive");
		String days = shippingRuleJson.optString("days");
		// clearance alone has a fallback: a missing value gives BigDecimal.valueOf(8.0), which is
		// 8.0 with scale 1.
		BigDecimal clearance = BigDecimal.valueOf(shippingRuleJson.optDouble("clearance", 8));
		ShippingRule shippingRule = new ShippingRule(name, startPrice, startWeight, nextPrice, nextWeight, sensitive, days, clearance);
		return shippingRule;
	}

	public ShippingRule(String name, BigDecimal startPrice, int startWeight, BigDecimal nextPrice, int nextWeight, int sensitive, String days, BigDecimal clearance) {
		this.name = name;
		this.startPrice = startPrice;
		this.startWeight = startWeight;
		this.nextPrice = nextPrice;
		this.nextWeight = nextWeight;
		this.sensitive = sensitive;
		this.days = days;
		this.clearance = clearance;
	}

	public String getName() {
		return name;
	}

	public void setSurcharge(BigDecimal surcharge) {
		this.surcharge = surcharge;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public BigDecimal getStartPrice() {
		return startPrice;
	}

	public void setDiscounted(boolean discounted) {
		this.discounted = discounted;
	}

	public int getStartWeight() {
		return startWeight;
	}

	public BigDecimal getNextPrice() {
		return nextPrice;
	}

	public int getNextWeight() {
		return nextWeight;
	}

	public int getSensitive() {
		return sensitive;
	}

	public String getDays() {
		return days;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isDiscounted() {
		return discounted;
	}

	public BigDecimal getSurcharge() {
		return surcharge;
	}

	public BigDecimal getClearance() {
		return clearance;
	}
	
}
