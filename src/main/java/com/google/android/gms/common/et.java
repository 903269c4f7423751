/*
 * Stores a byte array through ByteArrayValue; getBytes returns a fixed literal converted by
 * StringBytes.
 */
package com.google.android.gms.common;

import h.ByteArrayValue;
import h.StringBytes;

final class et extends ByteArrayValue {

	et(byte value[]) {
		super(value);
	}

	@Override
	protected byte[] getBytes() {
		return StringBytes.toBytes("");
	}
}
