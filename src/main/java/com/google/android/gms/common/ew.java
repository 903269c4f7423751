/*
 * Forwards its constructor bytes to h.bc; b() returns whatever h.a_2.a yields.
 */
package com.google.android.gms.common;

final class ew extends h.bc {
  ew(byte[] string) {
    super(string);
  }

  @Override
  protected byte[] b() {
    return h.a_2.a("");
  }
}
