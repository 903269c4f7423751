/*
 * Holds a given byte array as a ByteArrayValue with codec-derived default bytes.
 */
package com.google.android.gms.common;

import bytes.ByteArrayValue;
import bytes.Codec;

final class ck extends ByteArrayValue
{

    ck(byte data[])
    {
        super(data);
    }

    @Override
    protected byte[] getDefaultBytes()
    {
        // Codec.encode runs again on every call rather than being cached.
        return Codec.encode("");
    }
}
