/*
 * Wraps a byte array in an h.bc subclass whose b() returns whatever h.a_2.a yields for a string
 * constant.
 */
package com.google.android.gms.common;

final class o extends h.bc {
  o(byte[] value) {
    super(value);
  }

  @Override
  protected byte[] b() {
    return h.a_2.a("");
  }
}
