package com.zenrivio.stp.capability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A manager that looks up {@link Capability}s by name.
 */
public interface CapabilityManager {

  public static final String NAME = "mfe:CapabilityManager";

  @Nullable
  public Capability getCapability(@NonNull final String name);

}
