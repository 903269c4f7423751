package com.bellavio.app.model;

/**
 * A product category with its icon and its search condition.
 */
public class Category extends BaseModel {

	private int id;
	private String name;
	private String iconUrl;
	private String cond;
	/**
	 * The group this category is listed under; set by setGroupId.
	 */
	private int groupId;

	public Category(int id, String name, String iconUrl, String cond) {
		this.id = id;
		this.name = name;
		this.iconUrl = iconUrl;
		this.cond = cond;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * The group id set by setGroupId, used as the header id of the grouped grid.
	 */
	public int getParentId() {
		return groupId;
	}

	/**
	 * The name, searched as the keyword of the category.
	 */
	public String getUrl() {
		return name;
	}

	/**
	 * The search condition of the category.
	 */
	public String getTitle() {
		return cond;
	}
}
