package com.zenrivio.stp.capability;

import androidx.annotation.NonNull;

import java.util.Collection;

/**
 * A strategy that decides whether something is supported, given a collection of {@link Capability}s.
 */
public interface CapabilityStrategy {

  /**
   * Decides support from the given capabilities; the collection may be empty.
   */
  public boolean isSupported(@NonNull final Collection<Capability> capabilities);

}
