/*
 * Subclasses h.bc, hands the constructor's bytes to the superclass, and answers b() with the
 * result of h.a_2.a on an empty string.
 */
package com.google.android.gms.common;

final class gj extends h.bc {
    gj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
