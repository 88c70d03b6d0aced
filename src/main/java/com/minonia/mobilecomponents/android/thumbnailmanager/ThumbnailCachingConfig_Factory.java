/*
 * Supplies ThumbnailCachingConfig objects. create() always returns one shared factory, while get()
 * builds a new config on each call.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ThumbnailCachingConfig_Factory implements Factory<ThumbnailCachingConfig> {
  @Override
  public ThumbnailCachingConfig get() {
    return newInstance();
  }

  public static ThumbnailCachingConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ThumbnailCachingConfig newInstance() {
    return new ThumbnailCachingConfig();
  }

  /**
   * Holds the shared factory, which is created when the JVM first loads this class during the
   * first create() call.
   */
  private static final class InstanceHolder {
    private static final ThumbnailCachingConfig_Factory INSTANCE = new ThumbnailCachingConfig_Factory();
  }
}
