/*
 * Hands its byte array to the parent constructor and overrides b() with a constant-argument call.
 */
package com.google.android.gms.common;

final class dq extends h.bc
{

    dq(byte[] bytes)
    {
        super(bytes);
    }

    @Override
    protected byte[] b()
    {
        return h.a_2.a("");
    }
}
