/*
 * Holds one text string set at construction; there is no setter.
 */
package com.bellavio.app.model;

public class Label extends BaseModel {

	private String text;

	public Label(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	
	
}
