/*
 * Subclasses ByteArrayValue, passing the constructor's array to the superclass and overriding b()
 * to return a ByteDecoder.decode result.
 */
package com.google.android.gms.common;

import codec.ByteArrayValue;

final class du extends ByteArrayValue {
    du(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return codec.ByteDecoder.decode("");
    }
}
