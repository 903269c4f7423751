/*
 * Hands the given bytes to h.bc, with b() delegating to h.a_2.a.
 */
package com.google.android.gms.common;

final class fk extends h.bc {

	fk(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return h.a_2.a("");
	}
}
