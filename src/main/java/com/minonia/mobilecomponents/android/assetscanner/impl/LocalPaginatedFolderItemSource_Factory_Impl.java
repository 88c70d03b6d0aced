/*
 * Implements LocalPaginatedFolderItemSource.Factory by forwarding to
 * LocalPaginatedFolderItemSource_Factory, which supplies the injected services while callers pass
 * the projection, next index and transformation. The static methods wrap a single adapter in an
 * InstanceFactory so the injector can hand it out as a provider.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl;

import com.minonia.mobilecomponents.android.assetscanner.interfaces.PageFolderItemTransformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalPaginatedFolderItemSource_Factory_Impl implements LocalPaginatedFolderItemSource.Factory {
  private final LocalPaginatedFolderItemSource_Factory delegateFactory;

  public LocalPaginatedFolderItemSource_Factory_Impl(LocalPaginatedFolderItemSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LocalPaginatedFolderItemSource create(String[] dtoProjection, int nextIndex,
      PageFolderItemTransformation transformation) {
    // Arguments keep their order, and the delegate builds a new source on each call.
    return delegateFactory.get(dtoProjection, nextIndex, transformation);
  }

  public static Provider<LocalPaginatedFolderItemSource.Factory> create(
      LocalPaginatedFolderItemSource_Factory delegateFactory) {
    return InstanceFactory.create(new LocalPaginatedFolderItemSource_Factory_Impl(delegateFactory));
  }

  /**
   * Differs from the create overload only in the Provider type it returns.
   */
  public static dagger.internal.Provider<LocalPaginatedFolderItemSource.Factory> createFactoryProvider(
      LocalPaginatedFolderItemSource_Factory delegateFactory) {
    return InstanceFactory.create(new LocalPaginatedFolderItemSource_Factory_Impl(delegateFactory));
  }
}
