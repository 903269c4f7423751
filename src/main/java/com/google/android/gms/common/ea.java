/*
 * Forwards its byte array to h.bc, and b returns h.a_2.a applied to an empty string.
 */
package com.google.android.gms.common;

final class ea extends h.bc {

    ea(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
