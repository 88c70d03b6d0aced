/*
 * Builds VaultSyncRequest instances for Dagger. It holds providers for the three injected
 * dependencies and combines them with the listener and timeout that each caller passes in, so
 * callers supply only the per-request values.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.os.Handler;

import com.bridato.syncdrive.android.model.util.sync.VaultSyncListener;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VaultSyncRequest_Factory {
  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<Log> logProvider;

  public VaultSyncRequest_Factory(Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<Handler> handlerProvider, Provider<Log> logProvider) {
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.handlerProvider = handlerProvider;
    this.logProvider = logProvider;
  }

  // Same result as calling the constructor; it only stores the providers.
  public static VaultSyncRequest_Factory create(
      Provider<VaultSyncManager> vaultSyncManagerProvider, Provider<Handler> handlerProvider,
      Provider<Log> logProvider) {
    return new VaultSyncRequest_Factory(vaultSyncManagerProvider, handlerProvider, logProvider);
  }

  // Calls the constructor directly, with arguments in constructor order, and bypasses the
  // providers.
  public static VaultSyncRequest newInstance(VaultSyncManager vaultSyncManager, Handler handler,
      Log log, VaultSyncListener listener, long syncStartTimeout) {
    return new VaultSyncRequest(vaultSyncManager, handler, log, listener, syncStartTimeout);
  }

  public VaultSyncRequest get(VaultSyncListener listener, long syncStartTimeout) {
    // Each call asks every provider again, so whether the manager, handler and log are shared
    // depends on how they are bound.
    return newInstance(vaultSyncManagerProvider.get(), handlerProvider.get(), logProvider.get(), listener, syncStartTimeout);
  }
}
