/*
 * Implements LoadRequestCallFactory by passing create() straight to a LoadRequestCall_Factory,
 * which adds the injected collaborators. The two static methods each wrap one new instance in an
 * InstanceFactory, so the provider they return always hands out that same factory object.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.mobilecomponents.android.thumbnailmanager.LoadRequestCall.LoadRequestCallFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.LoadRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class LoadRequestCall_LoadRequestCallFactory_Impl implements LoadRequestCallFactory {
  private final LoadRequestCall_Factory delegateFactory;

  public LoadRequestCall_LoadRequestCallFactory_Impl(LoadRequestCall_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoadRequestCall create(ThumbnailLocalFileDao thumbnailLocalFileDao,
      Set<LoadRequest> activeRequests, LoadRequest requestReference, String previewFolder) {
    // Arguments keep their order, matching the per-request parameters of get().
    return delegateFactory.get(thumbnailLocalFileDao, activeRequests, requestReference, previewFolder);
  }

  public static Provider<LoadRequestCallFactory> create(LoadRequestCall_Factory delegateFactory) {
    return InstanceFactory.create(new LoadRequestCall_LoadRequestCallFactory_Impl(delegateFactory));
  }

  /**
   * Same as create() above; only the declared Provider type of the result differs.
   */
  public static dagger.internal.Provider<LoadRequestCallFactory> createFactoryProvider(
      LoadRequestCall_Factory delegateFactory) {
    return InstanceFactory.create(new LoadRequestCall_LoadRequestCallFactory_Impl(delegateFactory));
  }
}
