package com.google.android.gms.common;

import bytes.ByteArrayValue;
import bytes.ByteEncoder;

final class eq extends ByteArrayValue {
    eq(byte[] bytesMatching) {
        super(bytesMatching);
    }

    @Override
    protected byte[] getBytes() {
        return ByteEncoder.encode("");
    }
}
