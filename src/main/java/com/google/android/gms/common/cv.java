/*
 * Forwards its byte array to the h.bc constructor and overrides b() with the result of h.a_2.a.
 */
package com.google.android.gms.common;

final class cv extends h.bc {
    cv(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
