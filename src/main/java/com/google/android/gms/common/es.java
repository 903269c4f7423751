/*
 * Passes a byte array to ByteArrayValue; the getBytes override converts a fixed literal with
 * StringBytes.
 */
package com.google.android.gms.common;

import h.ByteArrayValue;
import h.StringBytes;

final class es extends ByteArrayValue {

	es(byte value[]) {
		super(value);
	}

	@Override
	protected byte[] getBytes() {
		return StringBytes.toBytes("");
	}
}
