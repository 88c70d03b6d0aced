package com.zenrivio.android.component;

import androidx.annotation.NonNull;

/**
 * A named component with lifecycle callbacks.
 */
public interface Component {

  /**
   * Called once per component by the manager during its own initialization.
   */
  public void initialize();

  /** Components that do not depend on the configuration may leave this out. */
  public default void onConfigurationChanged() {
  }

  public void onLowMemory();

  /**
   * Used as the lookup key; duplicates are allowed, newest wins.
   */
  @NonNull
  public String getName();

  public void reset();

}
