/*
 * Stores the given bytes through ByteArrayValue and overrides getBytes to return the result of
 * ByteEncoding.decode.
 */
package com.google.android.gms.common;

import util.ByteArrayValue;
import util.ByteEncoding;

final class cp extends ByteArrayValue {
    cp(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteEncoding.decode("");
    }
}
