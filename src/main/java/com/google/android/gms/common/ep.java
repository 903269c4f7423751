package com.google.android.gms.common;

import bytes.ByteArrayValue;
import bytes.ByteEncoder;

final class ep extends ByteArrayValue {
    ep(byte[] bytesMatching) {
        super(bytesMatching);
    }

    @Override
    protected byte[] getBytes() {
        return ByteEncoder.encode("");
    }
}
