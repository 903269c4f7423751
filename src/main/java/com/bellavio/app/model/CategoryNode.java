/*
 * Category with an id and a name fixed at construction, and a parent typed as BaseModel that stays
 * null until setParent is called.
 */
package com.bellavio.app.model;

/**
 * Category class.
 */
public class CategoryNode extends BaseModel {

	private int id;
	private String name;
	private BaseModel parent;
	
	public CategoryNode(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setParent(BaseModel parent) {
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public BaseModel getParent() {
		return parent;
	}
	
}
