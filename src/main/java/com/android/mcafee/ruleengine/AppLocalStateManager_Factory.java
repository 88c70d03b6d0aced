/*
 * Creates AppLocalStateManager objects, which need no dependencies. One factory object is shared
 * through a lazily built holder class, while get() still builds a new manager on every call.
 */
package com.android.mcafee.ruleengine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "SuppressWarnings",
    "deprecation"
})
public final class AppLocalStateManager_Factory implements Factory<AppLocalStateManager> {
  @Override
  public AppLocalStateManager get() {
    return newInstance();
  }

  public static AppLocalStateManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLocalStateManager newInstance() {
    return new AppLocalStateManager();
  }

  // JVM class initialization creates INSTANCE once, on the first create() call, and is
  // thread-safe.
  private static final class InstanceHolder {
    private static final AppLocalStateManager_Factory INSTANCE = new AppLocalStateManager_Factory();
  }
}
