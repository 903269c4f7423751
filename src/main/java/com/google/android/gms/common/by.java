/*
 * Stores a byte array through ByteArrayValue and overrides the default with ByteDecoder output.
 */
package com.google.android.gms.common;

import bytes.ByteArrayValue;
import bytes.ByteDecoder;

final class by extends ByteArrayValue {

    by(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getDefaultBytes() {
        return ByteDecoder.decode("");
    }
}
