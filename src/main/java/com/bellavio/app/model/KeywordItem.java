package com.bellavio.app.model;

/**
 * A search keyword with the category condition it searches in.
 */
public class KeywordItem extends BaseModel {

	private String keyword;
	private String cateId;

	public KeywordItem(String keyword, String cateId) {
		this.keyword = keyword;
		this.cateId = cateId;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getCateId() {
		return cateId;
	}
}
