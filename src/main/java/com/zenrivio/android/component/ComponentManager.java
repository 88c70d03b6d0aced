package com.zenrivio.android.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A manager for {@link Component}s, used to fetch a particular {@link Component} instance by name.
 */
public interface ComponentManager {

  /**
   * Service name the Framework registers and resolves this manager under.
   */
  public static final String NAME = "mfe.component";

  @Nullable
  public Component getComponent(@NonNull final String name);

}
