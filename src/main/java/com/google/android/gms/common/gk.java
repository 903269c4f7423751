/*
 * Subclasses h.bc, forwards its bytes to the superclass constructor, and overrides b() to return
 * h.a_2.a applied to an empty string.
 */
package com.google.android.gms.common;

final class gk extends h.bc {
    gk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
