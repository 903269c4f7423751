/*
 * Subclasses ByteArrayValue and hands the constructor's byte array to the superclass unchanged.
 */
package com.google.android.gms.common;

import util.ByteArrayValue;
import util.ByteStrings;

final class y extends ByteArrayValue {
    y(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        // Result comes from a fixed literal via ByteStrings, not the constructor's array.
        return ByteStrings.toBytes("");
    }
}
