/*
 * Adapts AllMediaScanTask_Factory to the AllMediaScanTask.Factory interface, so callers create a
 * task by passing only a GuiCallback. create simply delegates to the wrapped factory's get.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.minonia.android.features.restore.model.MediaRestoreScanState;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class AllMediaScanTask_Factory_Impl implements AllMediaScanTask.Factory {
  private final AllMediaScanTask_Factory delegateFactory;

  public AllMediaScanTask_Factory_Impl(AllMediaScanTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AllMediaScanTask create(GuiCallback<MediaRestoreScanState> guiCallback) {
    return delegateFactory.get(guiCallback);
  }

  /**
   * Both static methods wrap one new adapter in an InstanceFactory, so the returned provider
   * always hands out that same adapter object.
   */
  public static Provider<AllMediaScanTask.Factory> create(AllMediaScanTask_Factory delegateFactory) {
    return InstanceFactory.create(new AllMediaScanTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AllMediaScanTask.Factory> createFactoryProvider(
      AllMediaScanTask_Factory delegateFactory) {
    return InstanceFactory.create(new AllMediaScanTask_Factory_Impl(delegateFactory));
  }
}
