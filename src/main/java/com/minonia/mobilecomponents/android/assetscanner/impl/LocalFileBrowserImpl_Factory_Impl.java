/*
 * Adapts a LocalFileBrowserImpl_Factory to the LocalFileBrowserImpl.Factory interface, so callers
 * supply only the list of item validators while the delegate fills in every injected dependency.
 * Both static methods wrap one such adapter in an InstanceFactory, which hands back that same
 * adapter on each get.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl;

import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalFileBrowserImpl_Factory_Impl implements LocalFileBrowserImpl.Factory {
  private final LocalFileBrowserImpl_Factory delegateFactory;

  public LocalFileBrowserImpl_Factory_Impl(LocalFileBrowserImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LocalFileBrowserImpl create(List<FolderItemValidating> itemsValidators) {
    // The validators are the only call-time argument and pass through unchanged to the delegate's
    // get.
    return delegateFactory.get(itemsValidators);
  }

  public static Provider<LocalFileBrowserImpl.Factory> create(
      LocalFileBrowserImpl_Factory delegateFactory) {
    return InstanceFactory.create(new LocalFileBrowserImpl_Factory_Impl(delegateFactory));
  }

  /**
   * Identical to the create overload except that the result is typed with Dagger's own Provider
   * interface.
   */
  public static dagger.internal.Provider<LocalFileBrowserImpl.Factory> createFactoryProvider(
      LocalFileBrowserImpl_Factory delegateFactory) {
    return InstanceFactory.create(new LocalFileBrowserImpl_Factory_Impl(delegateFactory));
  }
}
