/*
 * Dagger factory for StoriesPlayerImpl, which needs no dependencies, so one stateless factory
 * object is shared through a holder class.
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
public final class StoriesPlayerImpl_Factory implements Factory<StoriesPlayerImpl> {
  @Override
  public StoriesPlayerImpl get() {
    // A fresh player is built per call; the singleton scope is applied by the component that wraps
    // this factory, not here.
    return newInstance();
  }

  public static StoriesPlayerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoriesPlayerImpl newInstance() {
    return new StoriesPlayerImpl();
  }

  public static final class InstanceHolder {
    private static final StoriesPlayerImpl_Factory INSTANCE = new StoriesPlayerImpl_Factory();

    private InstanceHolder() {
    }
  }
}
