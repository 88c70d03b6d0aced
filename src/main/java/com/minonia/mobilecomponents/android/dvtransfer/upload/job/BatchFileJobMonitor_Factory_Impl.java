/*
 * Adapts the generated BatchFileJobMonitor_Factory to the BatchFileJobMonitor.Factory interface,
 * so callers can ask for a monitor by eTag alone, and wraps one adapter instance as a provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.job;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class BatchFileJobMonitor_Factory_Impl implements BatchFileJobMonitor.Factory {
  private final BatchFileJobMonitor_Factory delegateFactory;

  public BatchFileJobMonitor_Factory_Impl(BatchFileJobMonitor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BatchFileJobMonitor create(String eTag) {
    // The delegate resolves the other two dependencies from its providers on every call.
    return delegateFactory.get(eTag);
  }

  public static Provider<BatchFileJobMonitor.Factory> create(
      BatchFileJobMonitor_Factory delegateFactory) {
    return InstanceFactory.create(new BatchFileJobMonitor_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, but typed as Dagger's own Provider instead of the javax.inject one.
   */
  public static dagger.internal.Provider<BatchFileJobMonitor.Factory> createFactoryProvider(
      BatchFileJobMonitor_Factory delegateFactory) {
    return InstanceFactory.create(new BatchFileJobMonitor_Factory_Impl(delegateFactory));
  }
}
