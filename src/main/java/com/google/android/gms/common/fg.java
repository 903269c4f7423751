/*
 * Forwards its bytes to the superclass constructor; b returns one call's result on a constant
 * argument.
 */
package com.google.android.gms.common;

final class fg
    extends h.bc
{

    fg(byte bytes[])
    {
        super(bytes);
    }

    @Override
    protected byte[] b()
    {
        return h.a_2.a("");
    }
}
