/*
 * Adapts UploadManagerQueue_Factory to the UploadManagerQueue.Factory interface, so callers can
 * create queues through create(spaceManager, observerStore), which forwards to the delegate's
 * get().
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.queue;

import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadSpaceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadManagerQueue_Factory_Impl implements UploadManagerQueue.Factory {
  private final UploadManagerQueue_Factory delegateFactory;

  public UploadManagerQueue_Factory_Impl(UploadManagerQueue_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadManagerQueue create(UploadSpaceManager uploadSpaceManager,
      FolderItemTransferObserverStore downloadCallbackStore) {
    // Keeps no state of its own, and each call returns a new queue from the delegate.
    return delegateFactory.get(uploadSpaceManager, downloadCallbackStore);
  }

  // Wraps one adapter in an InstanceFactory, so every get() on the returned provider hands back
  // that same adapter. createFactoryProvider does the same for the dagger.internal.Provider type.
  public static Provider<UploadManagerQueue.Factory> create(
      UploadManagerQueue_Factory delegateFactory) {
    return InstanceFactory.create(new UploadManagerQueue_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UploadManagerQueue.Factory> createFactoryProvider(
      UploadManagerQueue_Factory delegateFactory) {
    return InstanceFactory.create(new UploadManagerQueue_Factory_Impl(delegateFactory));
  }
}
