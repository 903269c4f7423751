/*
 * Passes a byte array to ByteArrayValue; the default bytes are decoded by ByteDecoder.
 */
package com.google.android.gms.common;

import bytes.ByteArrayValue;
import bytes.ByteDecoder;

final class bz extends ByteArrayValue {

    bz(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getDefaultBytes() {
        return ByteDecoder.decode("");
    }
}
