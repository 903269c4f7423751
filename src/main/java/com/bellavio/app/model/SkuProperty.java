package com.bellavio.app.model;

import java.util.ArrayList;

/**
 * A sku property, e.g. colour or size, with its SkuOption values.
 */
public class SkuProperty extends BaseModel {

	private String id;
	private String name;
	private ArrayList<SkuOption> values;

	public SkuProperty(String id, String name, ArrayList<SkuOption> values) {
		this.id = id;
		this.name = name;
		this.values = values;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList getValues() {
		return values;
	}
}
