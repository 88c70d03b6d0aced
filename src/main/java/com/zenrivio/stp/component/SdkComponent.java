package com.zenrivio.stp.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.stp.framework.Delegable;

/**
 * Registers {@link Delegable} components and looks them up by name.
 */
public interface SdkComponent {

  /**
   * Returns null when no component has that name.
   */
  public @Nullable Delegable getComponent(@NonNull final String name);

  /**
   * Registers a component so getComponent can find it by name.
   */
  public void addComponent(@NonNull final Delegable component);

}
