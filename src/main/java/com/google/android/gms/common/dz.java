/*
 * Extends ByteArrayValue: the constructor forwards its array to the superclass, and b() returns
 * whatever ByteDecoder.decode yields for its literal.
 */
package com.google.android.gms.common;

import codec.ByteArrayValue;

final class dz extends ByteArrayValue {
    dz(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return codec.ByteDecoder.decode("");
    }
}
