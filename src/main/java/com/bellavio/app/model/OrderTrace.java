package com.bellavio.app.model;

/**
 * One entry of an order's progress or logistics log.
 */
public class OrderTrace extends BaseModel {

	private String time;
	private String desc;

	public OrderTrace(String time, String desc) {
		this.time = time;
		this.desc = desc;
	}

	public String getTime() {
		return time;
	}

	public String getDesc() {
		return desc;
	}
}
