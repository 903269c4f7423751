/*
 * Hands its byte array to the h.bc superclass and overrides b() to return whatever h.a_2.a yields.
 */
package com.google.android.gms.common;

final class cu extends h.bc {
    cu(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
