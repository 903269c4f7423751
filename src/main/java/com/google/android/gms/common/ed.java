/*
 * Passes the bytes to h.bc, and b returns h.a_2.a given an empty string.
 */
package com.google.android.gms.common;

final class ed extends h.bc {
    ed(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
