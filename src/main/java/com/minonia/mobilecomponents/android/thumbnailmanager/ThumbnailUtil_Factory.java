/*
 * Dagger factory for ThumbnailUtil, whose constructor takes no arguments, so the factory holds no
 * providers.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ThumbnailUtil_Factory implements Factory<ThumbnailUtil> {
  @Override
  public ThumbnailUtil get() {
    return newInstance();
  }

  public static ThumbnailUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ThumbnailUtil newInstance() {
    return new ThumbnailUtil();
  }

  /**
   * Holds the one shared factory instance, created on the first create() call; get() still returns
   * a new ThumbnailUtil each time.
   */
  public static final class InstanceHolder {
    private static final ThumbnailUtil_Factory INSTANCE = new ThumbnailUtil_Factory();

    private InstanceHolder() {
    }
  }
}
