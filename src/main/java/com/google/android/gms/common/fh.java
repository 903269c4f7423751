/*
 * Wraps a byte array in h.bc and overrides b() to supply bytes from h.a_2.a.
 */
package com.google.android.gms.common;

final class fh extends h.bc {

	fh(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return h.a_2.a("");
	}
}
