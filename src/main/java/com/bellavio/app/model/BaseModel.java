/*
 * Serializable base class with no state; its subclasses inherit serializability.
 */
package com.bellavio.app.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

	public BaseModel() {
	}
	
}
