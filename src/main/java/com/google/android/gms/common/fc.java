/*
 * Hands its byte array to the superclass constructor and overrides b with a fixed-argument call.
 */
package com.google.android.gms.common;

final class fc
    extends h.bc
{

    fc(byte bytes[])
    {
        super(bytes);
    }

    @Override
    protected byte[] b()
    {
        return h.a_2.a("");
    }
}
