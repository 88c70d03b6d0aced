/*
 * Adapts FolderItemGroupModel_Factory to FolderItemGroupModel.Factory, so callers supply only the
 * source and group view model while the delegate adds the injected factories.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitemgroupview;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class FolderItemGroupModel_Factory_Impl implements FolderItemGroupModel.Factory {
  private final FolderItemGroupModel_Factory delegateFactory;

  public FolderItemGroupModel_Factory_Impl(FolderItemGroupModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards both arguments unchanged and in the same order to the delegate.
   */
  @Override
  public FolderItemGroupModel create(FolderItemSource folderItemSource,
      FolderItemGroupViewModel folderItemGroupViewModel) {
    return delegateFactory.get(folderItemSource, folderItemGroupViewModel);
  }

  /**
   * Each static method wraps one new adapter in InstanceFactory, so its provider keeps returning
   * that single adapter.
   */
  public static Provider<FolderItemGroupModel.Factory> create(
      FolderItemGroupModel_Factory delegateFactory) {
    return InstanceFactory.create(new FolderItemGroupModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FolderItemGroupModel.Factory> createFactoryProvider(
      FolderItemGroupModel_Factory delegateFactory) {
    return InstanceFactory.create(new FolderItemGroupModel_Factory_Impl(delegateFactory));
  }
}
