/*
 * Delivery address built from server JSON by parse, plus a selected flag that the JSON never sets.
 * The flag starts false and changes only through setSelected. parse turns the integer isDefault
 * into a boolean and reads the phone number from the telphone key.
 */
package com.bellavio.app.model;

import org.json.JSONObject;

/**
 * 代购收货地址类
 */
public class Address extends BaseModel {

	private int id;
	private boolean isDefault;
	private String country;
	private String city;
	private String street;
	private String postcode;
	private String recipient;
	private String phone;
	private boolean selected;
	
	public static Address parse(JSONObject addressJson) {
		int id = addressJson.optInt("id");
		int isDefault = addressJson.optInt("isDefault");
		String street = addressJson.optString("street");
		String postcode = addressJson.optString("postcode");
		String recipient = addressJson.optString("recipient");
		String country = addressJson.optString("country");
		// The server key is spelled telphone, so reading a key named phone would not find the
		// value.
		String phone = addressJson.optString("telphone");
		String city = addressJson.optString("city");
		// Any nonzero isDefault counts as default: 1 or 2 gives true, while 0 or a missing key
		// gives false.
		Address address = new Address(id, isDefault != 0 ? true : false,
				country, city, street, postcode, recipient, phone);
		return address;
	}

	public Address(int id, boolean isDefault, String country, String city, String street, String postcode, String recipient, String phone) {
		this.id = id;
		this.isDefault = isDefault;
		this.country = country;
		this.city = city;
		this.street = street;
		this.postcode = postcode;
		this.recipient = recipient;
		this.phone = phone;
		this.selected = false;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public int getId() {
		return id;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public String getCountry() {
		return country;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getPhone() {
		return phone;
	}
	
}
