/*
 * Named group of items whose raw ArrayList is stored and returned by reference, not copied.
 */
package com.bellavio.app.model;

import java.util.ArrayList;

/**
 * 商品组
 */
public class ItemGroup extends BaseModel {

	private String name;
	private ArrayList items;
	
	public ItemGroup(String name, ArrayList items) {
		this.name = name;
		this.items = items;
	}

	public String getName() {
		return name;
	}

	public ArrayList getItems() {
		return items;
	}

}
