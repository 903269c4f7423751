/*
 * Hands its bytes to h.bc, and b returns h.a_2.a called with an empty string.
 */
package com.google.android.gms.common;

final class eb extends h.bc {

    eb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
