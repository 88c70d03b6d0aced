/*
 * Implements VaultSyncRequest.Factory by forwarding each create call to the delegate's get. The
 * static methods wrap a new implementation in InstanceFactory, which hands out that same object on
 * every request.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.util.sync.VaultSyncListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class VaultSyncRequest_Factory_Impl implements VaultSyncRequest.Factory {
  private final VaultSyncRequest_Factory delegateFactory;

  public VaultSyncRequest_Factory_Impl(VaultSyncRequest_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VaultSyncRequest create(VaultSyncListener listener, long syncStartTimeout) {
    // The listener and timeout pass through unchanged; the delegate supplies the injected
    // dependencies.
    return delegateFactory.get(listener, syncStartTimeout);
  }

  public static Provider<VaultSyncRequest.Factory> create(VaultSyncRequest_Factory delegateFactory)
   {
    return InstanceFactory.create(new VaultSyncRequest_Factory_Impl(delegateFactory));
  }

  /**
   * Identical to create above except for the Provider type it returns.
   */
  public static dagger.internal.Provider<VaultSyncRequest.Factory> createFactoryProvider(
      VaultSyncRequest_Factory delegateFactory) {
    return InstanceFactory.create(new VaultSyncRequest_Factory_Impl(delegateFactory));
  }
}
