/*
 * Passes its byte array to h.bc; b() returns whatever h.a_2.a produces.
 */
package com.google.android.gms.common;

final class fj extends h.bc {

	fj(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return h.a_2.a("");
	}
}
