/*
 * Subclasses h.bc, passing constructor bytes upward unchanged; its b() override returns whatever
 * h.a_2.a yields for an empty string.
 */
package com.google.android.gms.common;

final class gp extends h.bc {
    gp(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return h.a_2.a("");
    }
}
