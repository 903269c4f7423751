package com.bellavio.app.model;

/**
 * One selectable value of a sku property, e.g. a colour.
 */
public class SkuOption extends BaseModel {

	private String valueId;
	private String name;
	private String alias;
	private String imageUrl;

	public SkuOption(String valueId, String name, String alias, String imageUrl) {
		this.valueId = valueId;
		this.name = name;
		this.alias = alias;
		this.imageUrl = imageUrl;
	}

	/**
	 * Same as getValueId.
	 */
	public String getId() {
		return valueId;
	}

	public String getValueId() {
		return valueId;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
