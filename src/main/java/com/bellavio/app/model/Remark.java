/*
 * Holds one remark string set at construction, with no setter.
 */
package com.bellavio.app.model;

public class Remark extends BaseModel {

	private String remark;
	
	public Remark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	
	
}
