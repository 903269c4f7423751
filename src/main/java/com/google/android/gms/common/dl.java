/*
 * Subclass passing its byte array to the parent constructor, overriding b() with a fixed-argument
 * call.
 */
package com.google.android.gms.common;

final class dl extends h.bc {
	dl(byte[] hash) {
		super(hash);
	}

	@Override
	protected byte[] b() {
		return h.a_2.a("");
	}
}
