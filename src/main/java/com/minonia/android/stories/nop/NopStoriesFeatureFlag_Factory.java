/*
 * Dagger factory for NopStoriesFeatureFlag, which has no dependencies, so one stateless factory
 * object is shared through a lazily loaded holder class.
 */
package com.minonia.android.stories.nop;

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
public final class NopStoriesFeatureFlag_Factory implements Factory<NopStoriesFeatureFlag> {
  @Override
  public NopStoriesFeatureFlag get() {
    // A new object is built on every call; keeping a single instance, as the Singleton scope
    // metadata asks, is done by the component that wraps this factory.
    return newInstance();
  }

  public static NopStoriesFeatureFlag_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopStoriesFeatureFlag newInstance() {
    return new NopStoriesFeatureFlag();
  }

  // The JVM initializes INSTANCE only when create() first touches this class, and class
  // initialization is thread-safe.
  public static final class InstanceHolder {
    private static final NopStoriesFeatureFlag_Factory INSTANCE = new NopStoriesFeatureFlag_Factory();

    private InstanceHolder() {
    }
  }
}
