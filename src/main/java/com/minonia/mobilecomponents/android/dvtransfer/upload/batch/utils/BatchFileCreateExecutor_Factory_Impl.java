/*
 * Exposes the BatchFileCreateExecutor.Factory interface by forwarding each create(fileBatch) call
 * to the delegate factory's get. The two static methods wrap a new adapter in an InstanceFactory,
 * so that provider returns the same adapter on every get.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils;

import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.FileBatch;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class BatchFileCreateExecutor_Factory_Impl implements BatchFileCreateExecutor.Factory {
  private final BatchFileCreateExecutor_Factory delegateFactory;

  public BatchFileCreateExecutor_Factory_Impl(BatchFileCreateExecutor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BatchFileCreateExecutor create(FileBatch fileBatch) {
    return delegateFactory.get(fileBatch);
  }

  /**
   * Differs from createFactoryProvider only in returning the javax.inject Provider type rather
   * than Dagger's own Provider type.
   */
  public static Provider<BatchFileCreateExecutor.Factory> create(
      BatchFileCreateExecutor_Factory delegateFactory) {
    return InstanceFactory.create(new BatchFileCreateExecutor_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BatchFileCreateExecutor.Factory> createFactoryProvider(
      BatchFileCreateExecutor_Factory delegateFactory) {
    return InstanceFactory.create(new BatchFileCreateExecutor_Factory_Impl(delegateFactory));
  }
}
