/*
 * Passes its bytes up to h.bc and answers b() with the result of h.a_2.a.
 */
package com.google.android.gms.common;

final class ex extends h.bc {
  ex(byte[] string) {
    super(string);
  }

  @Override
  protected byte[] b() {
    return h.a_2.a("");
  }
}
