/*
 * Passes its byte array up to the superclass and overrides b with one constant-argument call.
 */
package com.google.android.gms.common;

final class fd
    extends h.bc
{

    fd(byte bytes[])
    {
        super(bytes);
    }

    @Override
    protected byte[] b()
    {
        return h.a_2.a("");
    }
}
