/*
 * Passes its byte array to ByteArrayValue unchanged and overrides b() to return ByteDecoder.decode
 * of a string literal.
 */
package com.google.android.gms.common;

import codec.ByteArrayValue;

final class dy extends ByteArrayValue {
    dy(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return codec.ByteDecoder.decode("");
    }
}
