/*
 * Passes its byte array up to h.bc and overrides b() to return the bytes that h.a_2.a produces.
 */
package com.google.android.gms.common;

final class cz extends h.bc {
    cz(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
