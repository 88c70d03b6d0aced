/*
 * Adapts UploadService_Factory to the UploadService.Factory interface, so callers request an
 * UploadService with only the two per-call arguments while the delegate fills in every injected
 * dependency.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * <p>Auto-generated implementation of {@link UploadService.Factory}.</p>
 */
@DaggerGenerated
public final class UploadService_Factory_Impl implements UploadService.Factory {
  private final UploadService_Factory delegateFactory;

  public UploadService_Factory_Impl(UploadService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Delegates straight to the wrapped factory's get(), so every call returns a new UploadService.
   */
  @Override
  public UploadService create(BatchFileCreatorHandler batchFileCreatorHandler,
      FileCreate mFileCreate) {
    return delegateFactory.get(batchFileCreatorHandler, mFileCreate);
  }

  /**
   * Both static methods wrap one adapter instance in an InstanceFactory, which hands back that
   * same instance on every get(); they differ only in the Provider type they return.
   */
  public static Provider<UploadService.Factory> create(UploadService_Factory delegateFactory) {
    return InstanceFactory.create(new UploadService_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UploadService.Factory> createFactoryProvider(
      UploadService_Factory delegateFactory) {
    return InstanceFactory.create(new UploadService_Factory_Impl(delegateFactory));
  }
}
