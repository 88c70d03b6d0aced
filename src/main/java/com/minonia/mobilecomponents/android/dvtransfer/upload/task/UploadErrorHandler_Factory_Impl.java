/*
 * Implements UploadErrorHandler.Factory by forwarding each create call, with its UploadManager, to
 * an UploadErrorHandler_Factory, so every call yields a new handler bound to that manager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UploadErrorHandler_Factory_Impl implements UploadErrorHandler.Factory {
  private final UploadErrorHandler_Factory delegateFactory;

  public UploadErrorHandler_Factory_Impl(UploadErrorHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadErrorHandler create(UploadManager uploadManager) {
    return delegateFactory.get(uploadManager);
  }

  // Both static helpers wrap one new adapter in an InstanceFactory that hands back the same
  // adapter on each get; they differ only in the Provider type they return.
  public static Provider<UploadErrorHandler.Factory> create(
      UploadErrorHandler_Factory delegateFactory) {
    return InstanceFactory.create(new UploadErrorHandler_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UploadErrorHandler.Factory> createFactoryProvider(
      UploadErrorHandler_Factory delegateFactory) {
    return InstanceFactory.create(new UploadErrorHandler_Factory_Impl(delegateFactory));
  }
}
