/*
 * Exposes android.os.Environment static queries as instance methods and returns the platform's
 * results unchanged.
 */
package com.minonia.mockable.android.os;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A delegate for {@link android.os.Environment} class.
 */
@Singleton
public class Environment {

  /**
   * Matches the platform's mounted-state string; compare getExternalStorageState() to it with
   * equals.
   */
  public static final String MEDIA_MOUNTED = "mounted";

  @Inject
  public Environment() {
  }

  public File getDataDirectory() {
    return android.os.Environment.getDataDirectory();
  }

  /**
   * Returns the platform class object itself, not this wrapper's class.
   */
  public Class<?> getEnvironmentClass() {
    return android.os.Environment.class;
  }

  public File getExternalStorageDirectory() {
    return android.os.Environment.getExternalStorageDirectory();
  }

  public String getExternalStorageState() {
    return android.os.Environment.getExternalStorageState();
  }
}
