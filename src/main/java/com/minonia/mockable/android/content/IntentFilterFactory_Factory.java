/*
 * Dagger factory for IntentFilterFactory, which needs no dependencies, so one shared factory
 * object serves all callers of create. get and newInstance, by contrast, build a new
 * IntentFilterFactory on every call.
 */
package com.minonia.mockable.android.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntentFilterFactory_Factory implements Factory<IntentFilterFactory> {
  @Override
  public IntentFilterFactory get() {
    return newInstance();
  }

  public static IntentFilterFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntentFilterFactory newInstance() {
    return new IntentFilterFactory();
  }

  // The nested holder class is initialized only on first access to INSTANCE, which gives lazy,
  // thread-safe creation through the JVM's class initialization rules.
  private static final class InstanceHolder {
    private static final IntentFilterFactory_Factory INSTANCE = new IntentFilterFactory_Factory();
  }
}
