/*
 * Adapts SyncTask_Factory to the SyncTask.Factory interface, so callers supply only the callback
 * and the flag, and create forwards both to the delegate's get. The static methods wrap a new
 * adapter in Dagger's InstanceFactory, which hands back that same adapter on every get.
 */
package com.bridato.syncdrive.android.model.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncTask_Factory_Impl implements SyncTask.Factory {
  private final SyncTask_Factory delegateFactory;

  public SyncTask_Factory_Impl(SyncTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncTask create(AbstractGuiCallback<Boolean> guiCallback, boolean isGalleryAlbum) {
    return delegateFactory.get(guiCallback, isGalleryAlbum);
  }

  public static Provider<SyncTask.Factory> create(SyncTask_Factory delegateFactory) {
    return InstanceFactory.create(new SyncTask_Factory_Impl(delegateFactory));
  }

  /**
   * Same body as create, differing only in returning the dagger.internal.Provider type.
   */
  public static dagger.internal.Provider<SyncTask.Factory> createFactoryProvider(
      SyncTask_Factory delegateFactory) {
    return InstanceFactory.create(new SyncTask_Factory_Impl(delegateFactory));
  }
}
