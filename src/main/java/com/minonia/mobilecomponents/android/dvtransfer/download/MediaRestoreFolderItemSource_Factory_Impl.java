/*
 * Adapts MediaRestoreFolderItemSource_Factory to the MediaRestoreFolderItemSource.Factory
 * interface. create(folderItems) simply forwards to the delegate's get(folderItems). Both static
 * methods wrap one new adapter in an InstanceFactory, whose get() always returns that same
 * instance.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaRestoreFolderItemSource_Factory_Impl implements MediaRestoreFolderItemSource.Factory {
  private final MediaRestoreFolderItemSource_Factory delegateFactory;

  public MediaRestoreFolderItemSource_Factory_Impl(MediaRestoreFolderItemSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MediaRestoreFolderItemSource create(List<? extends FolderItem> folderItems) {
    return delegateFactory.get(folderItems);
  }

  /**
   * Returns the adapter typed as javax.inject.Provider. createFactoryProvider below builds the
   * same thing typed as dagger.internal.Provider. Each call makes a new adapter around the given
   * delegate.
   */
  public static Provider<MediaRestoreFolderItemSource.Factory> create(
      MediaRestoreFolderItemSource_Factory delegateFactory) {
    return InstanceFactory.create(new MediaRestoreFolderItemSource_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MediaRestoreFolderItemSource.Factory> createFactoryProvider(
      MediaRestoreFolderItemSource_Factory delegateFactory) {
    return InstanceFactory.create(new MediaRestoreFolderItemSource_Factory_Impl(delegateFactory));
  }
}
