/*
 * Passes its byte array to h.bc unchanged; b returns h.a_2.a applied to a constant string.
 */
package com.google.android.gms.common;

final class p extends h.bc {
    p(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
