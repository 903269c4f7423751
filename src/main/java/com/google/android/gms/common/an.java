/*
 * Passes its byte array up to h.bc and overrides b() to return the result of h.a_2.a.
 */
package com.google.android.gms.common;

final class an extends h.bc {
    an(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
