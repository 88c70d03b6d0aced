/*
 * Forwards ceil to java.lang.Math.ceil, so 2.1 gives 3.0 and -2.1 gives -2.0.
 */
package com.minonia.mockable.java.lang;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Math {
  @Inject
  public Math() {}

  public double ceil(double a) {
    return java.lang.Math.ceil(a);
  }
}
