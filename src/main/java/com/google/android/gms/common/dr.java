/*
 * Passes the given bytes up to the parent; b() returns the result of a constant-argument call.
 */
package com.google.android.gms.common;

final class dr extends h.bc
{

    dr(byte[] bytes)
    {
        super(bytes);
    }

    @Override
    protected byte[] b()
    {
        return h.a_2.a("");
    }
}
