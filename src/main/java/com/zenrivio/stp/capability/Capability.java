package com.zenrivio.stp.capability;

import androidx.annotation.NonNull;

/**
 * A named capability that reports whether it is supported.
 */
public interface Capability {

  /**
   * Used as the lookup key; must not be null.
   */
  @NonNull
  public String getName();

  public boolean isSupported();

}
