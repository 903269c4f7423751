/*
 * Wraps a byte array in a ByteArrayValue, with the default bytes produced by ByteDecoder.
 */
package com.google.android.gms.common;

import bytes.ByteArrayValue;
import bytes.ByteDecoder;

final class bv extends ByteArrayValue {

    bv(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getDefaultBytes() {
        return ByteDecoder.decode("");
    }
}
