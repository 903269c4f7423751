/*
 * Hands its constructor bytes to h.bc and overrides b() with the result of h.a_2.a.
 */
package com.google.android.gms.common;

final class ev extends h.bc {
  ev(byte[] string) {
    super(string);
  }

  @Override
  protected byte[] b() {
    return h.a_2.a("");
  }
}
