/*
 * Forwards the constructor's bytes to the parent and makes b() return a constant-argument call's
 * result.
 */
package com.google.android.gms.common;

final class ds extends h.bc
{

    ds(byte[] bytes)
    {
        super(bytes);
    }

    @Override
    protected byte[] b()
    {
        return h.a_2.a("");
    }
}
