/*
 * Hands out IntentStringExtraUtil objects for Dagger. The object takes no dependencies, so get()
 * just calls the no-argument constructor and returns a new instance each time.
 */
package com.minonia.android.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntentStringExtraUtil_Factory implements Factory<IntentStringExtraUtil> {
  @Override
  public IntentStringExtraUtil get() {
    return newInstance();
  }

  // Returns one shared factory rather than allocating a new one per call, because the factory
  // holds no state.
  public static IntentStringExtraUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntentStringExtraUtil newInstance() {
    return new IntentStringExtraUtil();
  }

  // The JVM initialises this holder only on first access to INSTANCE, so the shared factory is
  // created lazily and exactly once.
  public static final class InstanceHolder {
    private static final IntentStringExtraUtil_Factory INSTANCE = new IntentStringExtraUtil_Factory();

    private InstanceHolder() {
    }
  }
}
