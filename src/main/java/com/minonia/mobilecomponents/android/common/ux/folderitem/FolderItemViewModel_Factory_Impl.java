/*
 * Adapts FolderItemViewModel_Factory to FolderItemViewModel.Factory, so callers pass only a
 * FolderItemModel while the delegate fills in the injected services.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class FolderItemViewModel_Factory_Impl implements FolderItemViewModel.Factory {
  private final FolderItemViewModel_Factory delegateFactory;

  public FolderItemViewModel_Factory_Impl(FolderItemViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FolderItemViewModel create(FolderItemModel folderItemModel) {
    return delegateFactory.get(folderItemModel);
  }

  /**
   * Each static method wraps one new adapter in InstanceFactory, so its provider returns that same
   * adapter each time; the two differ only in the provider type they declare.
   */
  public static Provider<FolderItemViewModel.Factory> create(
      FolderItemViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FolderItemViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FolderItemViewModel.Factory> createFactoryProvider(
      FolderItemViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FolderItemViewModel_Factory_Impl(delegateFactory));
  }
}
