/*
 * Dagger factory for StoriesManagerImpl, which takes no dependencies, so the stateless factory is
 * shared as one object held in a lazily loaded nested class.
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
public final class StoriesManagerImpl_Factory implements Factory<StoriesManagerImpl> {
  @Override
  public StoriesManagerImpl get() {
    return newInstance();
  }

  public static StoriesManagerImpl_Factory create() {
    // Every caller gets the same factory object; the holder class is loaded, and INSTANCE created,
    // on the first call only.
    return InstanceHolder.INSTANCE;
  }

  public static StoriesManagerImpl newInstance() {
    return new StoriesManagerImpl();
  }

  public static final class InstanceHolder {
    private static final StoriesManagerImpl_Factory INSTANCE = new StoriesManagerImpl_Factory();

    private InstanceHolder() {
    }
  }
}
