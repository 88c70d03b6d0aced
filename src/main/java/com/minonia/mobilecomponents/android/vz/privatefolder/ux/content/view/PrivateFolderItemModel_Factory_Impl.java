/*
 * Adapts PrivateFolderItemModel_Factory to the PrivateFolderItemModel.Factory interface by
 * forwarding create(data) to the delegate's get(data). It keeps no state of its own besides the
 * delegate.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view;

import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class PrivateFolderItemModel_Factory_Impl implements PrivateFolderItemModel.Factory {
  private final PrivateFolderItemModel_Factory delegateFactory;

  public PrivateFolderItemModel_Factory_Impl(PrivateFolderItemModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PrivateFolderItemModel create(FolderItemData folderItemData) {
    return delegateFactory.get(folderItemData);
  }

  /**
   * Both static creators wrap one new adapter in an InstanceFactory, which returns that same
   * adapter on every get(). They differ only in the declared provider type they return.
   */
  public static Provider<PrivateFolderItemModel.Factory> create(
      PrivateFolderItemModel_Factory delegateFactory) {
    return InstanceFactory.create(new PrivateFolderItemModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PrivateFolderItemModel.Factory> createFactoryProvider(
      PrivateFolderItemModel_Factory delegateFactory) {
    return InstanceFactory.create(new PrivateFolderItemModel_Factory_Impl(delegateFactory));
  }
}
