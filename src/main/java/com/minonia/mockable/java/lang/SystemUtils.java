/*
 * Returns System.currentTimeMillis, the wall-clock time in milliseconds since the Unix epoch.
 */
package com.minonia.mockable.java.lang;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SystemUtils {
  @Inject
  public SystemUtils() {}

  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
