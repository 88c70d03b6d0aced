/*
 * Creates a new StringBuilder seeded with the given text on each call; a null string throws
 * NullPointerException.
 */
package com.minonia.mockable.java.lang;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StringBuilderFactory {
  @Inject
  public StringBuilderFactory() {}

  public StringBuilder create(String str) {
    return new StringBuilder(str);
  }
}
